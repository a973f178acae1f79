/*
 * Serializable Gson model of a booking token: the token string, generation and expiration dates,
 * step size in seconds and generation timestamp.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class BookingToken(@SerializedName("generationTime") val generationTime: Date? = null,
                        @SerializedName("expirationTime") val expirationTime: Date? = null,
                        @SerializedName("stepSizeInSeconds") val stepSizeInSeconds: Long? = 0,
                        @SerializedName("generationTimestamp") val generationTimestamp: Long? = 0,
                        @SerializedName("token") val token: String? = null) : Serializable
