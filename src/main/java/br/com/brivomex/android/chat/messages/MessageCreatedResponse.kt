/*
 * Gson maps the createdAt and id keys onto nullable fields of a created-message reply.
 */
package br.com.brivomex.android.chat.messages

import com.google.gson.annotations.SerializedName

class MessageCreatedResponse(
  @SerializedName("createdAt") val createdAt: Long? = null,
  @SerializedName("id") val id: String? = null)
