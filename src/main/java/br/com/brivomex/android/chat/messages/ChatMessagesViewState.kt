/*
 * Sealed set of screen states for the first message load, sending one message, fetching newer
 * messages and a booking step, so a when over it can be exhaustive.
 */
package br.com.brivomex.android.chat.messages

import br.com.brivomex.android.model.ChatMessage

sealed class ChatMessagesViewState {
  data class SuccesState(val messages: List<ChatMessage>) : ChatMessagesViewState()
  /**
   * loading defaults to true, so LoadingState() reports loading is on while false can still be
   * passed.
   */
  data class LoadingState(val loading: Boolean = true) : ChatMessagesViewState()
  data class ErrorState(val throwable: Throwable?) : ChatMessagesViewState()
  data class MessageSentState(val chatMessage: ChatMessage) : ChatMessagesViewState()
  data class MessageErrorState(val throwable: Throwable?) : ChatMessagesViewState()
  data class MessageLoadingState(val loading: Boolean = true) : ChatMessagesViewState()
  data class NewMessages(val messages: List<ChatMessage>) : ChatMessagesViewState()
  data class NewMessagesErrorState(val throwable: Throwable?) : ChatMessagesViewState()

  /**
   * Booking states carry no data, so each is one shared object.
   */
  object BookingLoadingState : ChatMessagesViewState()
  object BookingSuccessState : ChatMessagesViewState()
  object BookingErrorState : ChatMessagesViewState()
}
