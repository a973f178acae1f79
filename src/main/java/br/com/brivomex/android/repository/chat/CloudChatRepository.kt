/*
 * Serves chat data straight from a remote chat API client, with no caching or transformation. Each
 * method hands its arguments to one client call and returns that call's Observable unchanged. The
 * client is created once, when the repository is built.
 */
package br.com.brivomex.android.repository.chat

import br.com.brivomex.android.chat.messages.MessageCreatedResponse
import br.com.brivomex.android.model.ChatIdByBookingResponse
import br.com.brivomex.android.model.ChatMessage
import br.com.brivomex.android.model.ChatSummary
import br.com.brivomex.android.service.api.ChatApiClient
import br.com.brivomex.android.service.api.ProtocolPolicy
import br.com.brivomex.android.service.api.ServiceGenerator
import io.reactivex.Observable

class CloudChatRepository(
    serviceGenerator: ServiceGenerator
) : ChatRepository {

    private val chatApiClient: ChatApiClient = serviceGenerator.createService(
        ChatApiClient::class.java,
        "chat",
        ServiceGenerator.EnvironmentPolicy.DEFAULT,
        ProtocolPolicy(ProtocolPolicy.Protocol.HTTPS, ProtocolPolicy.Protocol.HTTPS)
    )

    override fun getChatSummaries(): Observable<List<ChatSummary>> = chatApiClient.getMyChats()

    /**
     * A null limit is passed to the client as it is.
     */
    override fun getMessagePage(chatId: String, since: Long, limit: Long?): Observable<List<ChatMessage>> {
        return chatApiClient.getMessagesSince(chatId, since, limit)
    }

    override fun sendMessage(chatId: String, chatMessage: ChatMessage): Observable<MessageCreatedResponse> {
        return chatApiClient.postMessage(chatId, chatMessage)
    }

    override fun getMessages(chatId: String): Observable<List<ChatMessage>> =
        chatApiClient.getChatMessages(chatId)

    /**
     * This lookup is not part of ChatRepository, so a caller needs a CloudChatRepository
     * reference, not the interface, to get a chat id from a booking id.
     */
    fun getChatIdByBooking(bookingId: String): Observable<ChatIdByBookingResponse> =
        chatApiClient.getChatIdByBooking(bookingId)
}
