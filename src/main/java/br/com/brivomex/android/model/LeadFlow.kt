/*
 * Holds a start and an end date, both declared non-null, read through Gson and Java-serializable.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class LeadFlow(
        @SerializedName("startDate") val startDate: Date,
        @SerializedName("endDate") val endDate: Date
) : Serializable
