/*
 * Holds the user, device and trigger details that Gson writes under the given JSON keys, with
 * optional location, car and booking fields that default to null, and platform fields filled in
 * when the object is built.
 */
package br.com.brivomex.android.model

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Default for the os field, so callers never pass the platform name themselves.
 */
private const val OS_NAME = "Android"

/**
 * The defaults are evaluated per construction, so osVersion holds the running device's SDK level
 * as text (API 29 gives "29"), while appVersion is a fixed literal.
 */
data class UserProperties(

        @SerializedName("userId")
        val userId: String,

        @SerializedName("deviceId")
        val deviceId: String,

        @SerializedName("trigger")
        val trigger: Trigger,

        @SerializedName("locationLatitude")
        val locationLatitude: Double? = null,

        @SerializedName("locationLongitude")
        val locationLongitude: Double? = null,

        @SerializedName("carId")
        val carId: String? = null,

        @SerializedName("bookingId")
        val bookingId: String? = null,

        @SerializedName("os")
        val os: String = OS_NAME,

        @SerializedName("osVersion")
        val osVersion: String = Build.VERSION.SDK_INT.toString(),

        @SerializedName("appVersion")
        val appVersion: String = "1.23.2"

) : Serializable
