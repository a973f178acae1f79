/*
 * Turns chat and booking repository calls into streams of ChatMessagesViewState for a presenter.
 * Each method subscribes on a scheduler built from threadExecutor, maps the result to a state and
 * casts it to the base type. It then replaces any error with an error state, so subscribers get a
 * final state instead of an error. Every method except getNewMessages emits a loading state first.
 */
package br.com.brivomex.android.chat.messages

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.ActionBookingCommand
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import br.com.brivomex.android.repository.chat.ChatRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ChatMessagesInteractor(
    private val chatRepository: ChatRepository,
    private val onlineBookingRepository: OnlineBookingRepository,
    private val threadExecutor: ThreadExecutor
) {

    /**
     * Empty pages are dropped, and distinctUntilChanged suppresses a page equal to the one just
     * emitted, so polling that returns the same list twice emits once. No loading state is emitted
     * here.
     */
    fun getNewMessages(getNewMessagesRequest: GetNewMessagesRequest): Observable<ChatMessagesViewState> {
        return chatRepository.getMessagePage(
            getNewMessagesRequest.chatId,
            getNewMessagesRequest.timestamp,
            getNewMessagesRequest.createdAt
        ).subscribeOn(Schedulers.from(threadExecutor))
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .map { ChatMessagesViewState.NewMessages(it) }
            .cast(ChatMessagesViewState::class.java)
            .onErrorReturn { ChatMessagesViewState.NewMessagesErrorState(it) }
    }

    /**
     * The cast to the base type lets startWith and onErrorReturn supply sibling states.
     * LoadingState is emitted before the repository is subscribed.
     */
    fun loadMessages(chatId: String): Observable<ChatMessagesViewState> {
        return chatRepository.getMessages(chatId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { ChatMessagesViewState.SuccesState(it) }
            .cast(ChatMessagesViewState::class.java)
            .startWith(ChatMessagesViewState.LoadingState())
            .onErrorReturn { ChatMessagesViewState.ErrorState(it) }
    }

    fun sendMessage(sendMessageRequest: SendMessageRequest): Observable<ChatMessagesViewState> {
        return chatRepository.sendMessage(
            sendMessageRequest.chatId, sendMessageRequest.chatMessage
        )
            .subscribeOn(Schedulers.from(threadExecutor))
            .map {
                // Mutates the caller's message in place with the server's createdAt and id, so the
                // emitted state carries the same object the request held.
                sendMessageRequest.chatMessage.createdAt = it.createdAt
                sendMessageRequest.chatMessage.messageId = it.id
                ChatMessagesViewState.MessageSentState(sendMessageRequest.chatMessage)
            }
            .cast(ChatMessagesViewState::class.java)
            .startWith(ChatMessagesViewState.MessageLoadingState())
            .onErrorReturn { ChatMessagesViewState.MessageErrorState(it) }
    }

    /**
     * The one-second delay applies only to the success item. An error still reaches onErrorReturn
     * without waiting.
     */
    fun acceptBooking(command: ActionBookingCommand): Observable<ChatMessagesViewState> {
        return onlineBookingRepository.acceptBooking(command)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { ChatMessagesViewState.BookingSuccessState }
            .cast(ChatMessagesViewState::class.java)
            .startWith(ChatMessagesViewState.BookingLoadingState)
            .onErrorReturn { ChatMessagesViewState.BookingErrorState }
    }

    /**
     * Emits the same success and error states as acceptBooking, so a subscriber cannot tell from
     * the state which action ran.
     */
    fun refuseBooking(command: ActionBookingCommand): Observable<ChatMessagesViewState> {
        return onlineBookingRepository.rejectBooking(command)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { ChatMessagesViewState.BookingSuccessState }
            .cast(ChatMessagesViewState::class.java)
            .startWith(ChatMessagesViewState.BookingLoadingState)
            .onErrorReturn { ChatMessagesViewState.BookingErrorState }
    }
}
