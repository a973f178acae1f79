/*
 * Gson-mapped, serializable pair of a commission percentage and a value, either of which may be
 * null.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BrivomexCommission(
        @SerializedName("percentage") val percentage: Double?,
        @SerializedName("value") val value: Double?
) : Serializable
