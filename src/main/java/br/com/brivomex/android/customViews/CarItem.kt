package br.com.brivomex.android.customViews

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Model of Car data to be shown in Carlist lists.
 */

data class CarItem(
    @SerializedName("distance") val distance: Double?,
    @SerializedName("carID") val carId: String?,
    @SerializedName("carThumb") val carThumb: String?,
    @SerializedName("dailyPrice") val dailyPrice: Double?,
    @SerializedName("monthlyPrice") val monthlyPrice: Double?,
    @SerializedName("carBrand") val carBrand: String?,
    @SerializedName("carModel") val carModel: String?,
    @SerializedName("isFavorite") var isFavorite: Boolean?,
    @SerializedName("rating") val rating: Double?,
    @SerializedName("dynamicPrice") val dynamicPrice: Boolean
) : Serializable
