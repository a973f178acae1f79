/*
 * Gson model of one listed car: location, distance, daily price, booking package, brand, model and
 * favourite flags.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable so that absent JSON keys can be held. The key carID maps to carId,
 * and serializing needs BookingPackage to be Serializable too.
 */
data class CarCollectionItem(
    @SerializedName("location")
    val location: List<Double>?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("carID")
    var carId: String?,
    @SerializedName("carThumb")
    var carThumb: String?,
    @SerializedName("dailyPrice")
    var dailyPrice: Double?,
    @SerializedName("bookingPackage")
    val bookingPackage: BookingPackage?,
    @SerializedName("carBrand")
    var carBrand: String?,
    @SerializedName("carModel")
    var carModel: String?,
    @SerializedName("isFavorite")
    var isFavorite: Boolean?,
    @SerializedName("shouldShowFav")
    var shouldShowFav: Boolean?
) : Serializable
