/*
 * Holds a fare quote that Gson decodes from JSON, with each field bound to its JSON key by
 * SerializedName. Being Serializable, it can be passed whole, and FareDetailsResponse carries it.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Discount, package fare and installments are nullable, so each may be absent.
 */
data class FareDetails(
    @SerializedName("totalFare")
    val totalFare: Int,

    @SerializedName("brivomexTax")
    val brivomexTax: Int,

    @SerializedName("insuranceTax")
    val insuranceTax: Int,

    @SerializedName("rentValue")
    val rentValue: Int,

    @SerializedName("hours")
    val hours: Int,

    @SerializedName("days")
    val days: Int,

    @SerializedName("discount")
    val discount: Discount?,

    @SerializedName("bookingPackageFare")
    val bookingPackageFare: BookingPackageFare?,

    @SerializedName("installments")
    val installments: List<Installment>?
) : Serializable
