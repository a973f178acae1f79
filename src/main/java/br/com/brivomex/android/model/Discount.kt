/*
 * Pairs a discount name with an integer value, and neither field has a default.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Discount(
  @SerializedName("name") val name: String?,
  @SerializedName("value") val value: Int?
) : Serializable
