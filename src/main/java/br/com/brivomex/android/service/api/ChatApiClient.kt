/*
 * Retrofit declarations of the chat endpoints: listing the caller's chats, fetching and posting
 * messages in a chat, and looking up a chat id by booking id. Every path starts with a slash, so
 * Retrofit resolves it against the host root of the base URL rather than the base URL's own path.
 */
package br.com.brivomex.android.service.api

import br.com.brivomex.android.chat.messages.MessageCreatedResponse
import br.com.brivomex.android.model.ChatIdByBookingResponse
import br.com.brivomex.android.model.ChatMessage
import br.com.brivomex.android.model.ChatSummary
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApiClient {

    @GET("/v1/chat/me")
    fun getMyChats(): Observable<List<ChatSummary>>

    /**
     * Uses the same path as getChatMessages, narrowed by the after and before query values; a null
     * before is left out of the URL.
     */
    @GET("/v1/chat/{chatId}/message")
    fun getMessagesSince(
        @Path("chatId") chatId: String,
        @Query("after") lastMessageTimestamp: Long,
        @Query("before") myLastMesageTimeStamp: Long?
    ): Observable<List<ChatMessage>>

    @POST("/v1/chat/{chatId}/message")
    fun postMessage(@Path("chatId") chatId: String, @Body chat: ChatMessage): Observable<MessageCreatedResponse>

    @GET("/v1/chat/{chatId}/message")
    fun getChatMessages(@Path("chatId") chatId: String): Observable<List<ChatMessage>>

    @GET("/v1/chat/booking/{bookingId}")
    fun getChatIdByBooking(@Path("bookingId") bookingId: String): Observable<ChatIdByBookingResponse>
}
