/*
 * Gson payload with car and partner IDs, an inactivation reason, and a status held as a plain
 * String rather than as a CarStatus.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CarStatusRequest(
    @SerializedName("carID")
    val carID: String?,
    @SerializedName("partnerID")
    val partnerID: String?,
    @SerializedName("inactivationReason")
    val inactivationReason: InactivationReason?,
    @SerializedName("status")
    val status: String?
) : Serializable
