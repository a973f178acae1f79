/*
 * Pairs a nullable type string with a nullable numeric value, both read from JSON by Gson.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PromotionAmount(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: Double?
) : Serializable
