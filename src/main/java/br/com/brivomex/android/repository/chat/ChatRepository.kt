/*
 * Defines the chat data operations: listing chat summaries, reading a chat's messages either whole
 * or paged from a since value with an optional limit, and posting a message to a chat.
 */
package br.com.brivomex.android.repository.chat

import br.com.brivomex.android.chat.messages.MessageCreatedResponse
import br.com.brivomex.android.model.ChatMessage
import br.com.brivomex.android.model.ChatSummary
import io.reactivex.Observable

interface ChatRepository {
    fun getChatSummaries(): Observable<List<ChatSummary>>
    fun getMessagePage(chatId: String, since: Long, limit: Long?): Observable<List<ChatMessage>>
    fun sendMessage(chatId: String, chatMessage: ChatMessage): Observable<MessageCreatedResponse>
    fun getMessages(chatId: String): Observable<List<ChatMessage>>
}
