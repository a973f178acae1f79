/*
 * Wraps a fare reply that has a nullable ErrorResponse and a nullable FareDetails.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FareDetailsResponse(
    @SerializedName("errorResponse")
    val errorResponse: ErrorResponse?,
    @SerializedName("fareDetails")
    val fareDetails: FareDetails?
) : Serializable
