/*
 * Holds one comment with its author's id, name and photo, mapped to JSON keys through Gson.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The default date is the clock time when the object is built, not the time the comment was
 * written.
 */
data class Comment(
  @SerializedName("user_id") val id: String? = "",
  @SerializedName("user_name") val name: String? = "",
  @SerializedName("user_photo") val picture: String? = "",
  @SerializedName("date") val date: Date? = Date(),
  @SerializedName("comment") val comment: String? = ""
) : Serializable
