/*
 * Holds the readings taken at a check-in, mapped to JSON through Gson and Serializable so the
 * whole object can be passed around.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and has a default, so the class can also be built with no arguments.
 */
data class CheckinEvidence(
  @SerializedName("odometer") val odometer: Int? = 0,
  @SerializedName("fuelLevel") val fuelLevel: Int? = 0,
  @SerializedName("carCleanliness") val carCleanliness: String? = "",
  @SerializedName("carDamaged") val carDamaged: Boolean? = false,
  @SerializedName("comments") val comments: String? = ""
) : Serializable
