/*
 * Gson model of a chat message, whose creation time and ID may be absent.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

/**
 * type is read from either the key type or the key message_type.
 */
data class ChatMessage(
    @SerializedName("sent_date")
    val sentDate: Long,
    @SerializedName("body")
    val body: String,
    @SerializedName(value = "type", alternate = ["message_type"])
    val type: String,
    @SerializedName("sender_id")
    val senderId: String,
    @SerializedName("created_at")
    var createdAt: Long? = null,
    @SerializedName("id")
    var messageId: String? = null
)
