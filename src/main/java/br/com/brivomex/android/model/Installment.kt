/*
 * Models one payment installment from JSON and formats it as comma-decimal text.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Installment (
    @SerializedName("quantity")
    val quantity: Int?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("total")
    val total: Double?,

    @SerializedName("hasInterest")
    val hasInterest: Boolean?
) : Serializable

/**
 * Null counts as 0.0, and a dot becomes a comma, so 12.5 gives 12,50 and null gives 0,00.
 */
fun Double?.asText() : String = String.format("%.2f",(this ?: 0.0)).replace(".",",")

/**
 * Quantity 3, price 10.0 and no interest give "3x de 10,00 sem juros", while a null quantity gives
 * an empty string.
 */
fun Installment.formattedValue() = quantity?.let {
    "$quantity" + "x" + " de ${price.asText()} ${this.taxesText()}"
} ?: ""

/**
 * A null hasInterest counts as no interest.
 */
private fun Installment.taxesText() = if(hasInterest == true) "com juros" else "sem juros"

fun Installment.totalFormatted() = total.asText()
