/*
 * Gathers a booking request with its car, partner and user details into one Serializable object,
 * which Gson maps under the JSON keys shown.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * hasDriverLicense, userStatus and bookingParams are var, so they can change after creation, and
 * the property mileAgeLimit reads the JSON key mileageLimit.
 */
data class BookingFlow(
    @SerializedName("bookingRequest")
    val bookingRequest: BookingRequest,
    @SerializedName("carBrand")
    val carBrand: String,
    @SerializedName("carName")
    val carName: String,
    @SerializedName("carThumb")
    val carThumb: String,
    @SerializedName("partnerName")
    val partnerName: String,
    @SerializedName("partnerThumb")
    val partnerThumb: String,
    @SerializedName("hasDriverLicense")
    var hasDriverLicense: Boolean,
    @SerializedName("userStatus")
    var userStatus: String,
    @SerializedName("bookingParams")
    var bookingParams: BookingParams? = null,
    @SerializedName("periodInDays")
    val periodInDays: Int,
    @SerializedName("mileageLimit")
    val mileAgeLimit: Int? = null
) : Serializable
