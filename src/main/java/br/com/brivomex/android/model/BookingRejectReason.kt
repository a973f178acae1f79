/*
 * Gson model pairing a display label with its reject reason type, both nullable.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class BookingRejectReason(
        @SerializedName("label") val label: String?,
        @SerializedName("type") val type: BookingRejectReasonType?
)
