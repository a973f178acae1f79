/*
 * Reasons for rejecting a booking; each constant serializes to JSON under its exact Kotlin name.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

enum class BookingRejectReasonType {
    @SerializedName("NOT_TRUST")
    NOT_TRUST,
    @SerializedName("UNAVAILABLE_CAR")
    UNAVAILABLE_CAR,
    @SerializedName("DOES_NOT_PAY")
    DOES_NOT_PAY,
    @SerializedName("OTHER_REASON")
    OTHER_REASON
}
