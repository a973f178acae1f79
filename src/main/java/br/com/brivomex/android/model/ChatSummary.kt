/*
 * Gson model of one chat entry: the chat ID, the last message's body, time and type, the
 * recipient, and the sender.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every field starts as null and stays null when its key is missing.
 */
class ChatSummary {
    @SerializedName("chat_id")
    var chatId: String? = null

    @SerializedName("last_message_body")
    var lastMessageBody: String? = null

    @SerializedName("last_message_timestamp")
    var lastMessageTimeStamp: Long? = null

    @SerializedName("last_message_type")
    var lastMessageType: String? = null

    @SerializedName("recipient")
    var recipient: Recipient? = null

    @SerializedName("sender_id")
    var senderId: String? = null
}
