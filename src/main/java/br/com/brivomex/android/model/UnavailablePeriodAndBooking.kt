/*
 * Holds one entry of a combined unavailability list, where type separates the kinds of entries.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON key id fills periodId, start fills startPeriod and end fills endPeriod; only periodId is
 * read-only.
 */
data class UnavailablePeriodAndBooking(@SerializedName("id") val periodId: String?,
                                       @SerializedName("start") var startPeriod: String?,
                                       @SerializedName("end") var endPeriod: String?,
                                       @SerializedName("type") var type: String?) : Serializable
