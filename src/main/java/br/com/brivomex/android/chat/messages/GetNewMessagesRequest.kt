/*
 * Holds a chat id, a timestamp and an optional createdAt for fetching newer messages.
 */
package br.com.brivomex.android.chat.messages

class GetNewMessagesRequest(val chatId: String, val timestamp: Long, val createdAt: Long?)
