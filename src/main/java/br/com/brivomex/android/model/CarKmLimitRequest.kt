/*
 * Gson payload that holds a nullable mileage limit under the JSON key mileageLimit.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CarKmLimitRequest(
    @SerializedName("mileageLimit")
    val mileageLimit: Int?
) : Serializable
