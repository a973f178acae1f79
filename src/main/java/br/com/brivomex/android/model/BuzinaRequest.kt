/*
 * Serializable request identifying a user, a provider and a device by its identifier, model and OS
 * version.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BuzinaRequest(
    @SerializedName("userID") val userId: String,
    @SerializedName("providerID") val providerId: String,
    @SerializedName("deviceIdentifier") val deviceIdentifier: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("deviceOsVersion") val deviceOsVersion: String,
    @SerializedName("deviceType")
    var deviceType: String = "ANDROID"
): Serializable
