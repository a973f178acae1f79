/*
 * Carries one booking's punctuality, cordiality and cleanliness scores plus a comment for Gson to
 * serialize; the fields are private, so outside code can only build it, and comments goes out
 * under the key comment.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RatingCommand(
    @SerializedName("bookingId")
    private val bookingId: String,

    @SerializedName("punctuality")
    private val punctuality: Int,

    @SerializedName("cordiality")
    private val cordiality: Int,

    @SerializedName("cleanliness")
    private val cleanliness: Int,

    @SerializedName("comment")
    private val comments: String

) : Serializable
