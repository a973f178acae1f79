/*
 * Holds chat_id, and the private setter keeps it read-only outside the class.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

class ChatIdByBookingResponse {
    @SerializedName("chat_id")
    var chatId: String? = null
        private set
}
