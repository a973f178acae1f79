/*
 * Request body naming the payment reference, booking, stored recurring detail and user, plus an
 * installment count, all non-null; unlike the bill and promotion models, it is not Serializable.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("paymentReference") val paymentReference: String,
    @SerializedName("bookingId") val bookingId: String,
    @SerializedName("recurringDetailReference") val recurringDetailReference: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("installments") val installments: Int

)
