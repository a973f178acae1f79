/*
 * Payment result read by Gson holding the card's last four numbers, brand, payment id, result code
 * and error text; errorResponse is the only field declared nullable, though Gson can still leave
 * the others null when JSON omits them.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class PaymentResponse (
        @SerializedName("lastFourNumbers") val lastFourNumbers: String,
        @SerializedName("brand") val brand: String,
        @SerializedName("paymentId") val paymentId: String,
        @SerializedName("resultCode") val resultCode: String,
        @SerializedName("error") val error: String,
        @SerializedName("errorResponse") val errorResponse: String?

)
