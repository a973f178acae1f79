/*
 * Request body carrying a required reject reason and an optional free-text comment.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class BookingRejectReasonRequest(
    @SerializedName("reason") val reason: BookingRejectReasonType,
    @SerializedName("comment") val comment: String? = null
)
