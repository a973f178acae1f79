/*
 * Serializable batch of bookings with totals: how many bookings there are, how many were answered
 * and the answered percentage, plus a flag marking a first booking.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookingsDTO(
    @SerializedName("bookings") val bookings: List<Booking>? = null,
    @SerializedName("totalBookings") val totalBookings: Int = 0,
    @SerializedName("totalAnswered") val totalAnswered: Int = 0,
    @SerializedName("answeredPercentage") val answeredPercentage: Double = 0.0,
    @SerializedName("firstBooking") val firstBooking: Boolean? = false
) : Serializable
