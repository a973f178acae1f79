/*
 * Carries a smart booking result: an optional booking id, an optional error and a match count.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

/**
 * The match count is a non-nullable Int with no default value.
 */
data class DefaultSmartBookingResponse(
    @SerializedName("bookingId") val bookingId: String?,
    @SerializedName("errorResponse") val errorResponse: ErrorResponse?,
    @SerializedName("smartMatchCount") val smartMatchCount: Int
)
