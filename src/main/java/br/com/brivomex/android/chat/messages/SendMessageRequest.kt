/*
 * Pairs a chat id with the ChatMessage to send there, with value equality.
 */
package br.com.brivomex.android.chat.messages

import br.com.brivomex.android.model.ChatMessage

data class SendMessageRequest(val chatId: String, val chatMessage: ChatMessage)
