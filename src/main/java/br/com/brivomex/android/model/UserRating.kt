/*
 * Holds a user's rating as average summary, count and comments, each nullable but defaulting to an
 * empty summary, zero and an empty list.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRating(
        @SerializedName("avg")
        val summary: RatingSummary? = RatingSummary(),

        @SerializedName("count")
        val count: Int? = 0,

        @SerializedName("comments")
        val comments: MutableList<Comment>? = mutableListOf()
) : Serializable
