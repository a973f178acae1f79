/*
 * Holds a period keyed by periodId with start and end times, all nullable so missing JSON keys
 * stay null.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Keys start and end map to startPeriod and endPeriod, which stay mutable.
 */
data class UnavailablePeriodV2(@SerializedName("periodId") val periodId: String?,
                               @SerializedName("start") var startPeriod: String?,
                               @SerializedName("end") var endPeriod: String?) : Serializable
