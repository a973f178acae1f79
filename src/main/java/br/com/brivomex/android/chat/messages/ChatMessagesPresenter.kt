/*
 * Turns the chat screen's four view intents into one stream of view states. Each intent is passed
 * to the interactor, results move to the post-execution scheduler, and the merged stream is handed
 * to the view for rendering.
 */
package br.com.brivomex.android.chat.messages

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class ChatMessagesPresenter(private val interactor: ChatMessagesInteractor,
                            private val postExecutionThread: PostExecutionThread)
    : MviBasePresenter<ChatMessagesView, ChatMessagesViewState>() {

    override fun bindIntents() {
        // Because of switchMap, a new intent drops the interactor stream started by the previous
        // one, so only the latest request keeps emitting.
        val loadMessages = intent(ChatMessagesView::loadMessages)
                .switchMap(interactor::loadMessages)
                .observeOn(postExecutionThread.scheduler)

        val sendMessage = intent(ChatMessagesView::sendMessage)
                .switchMap(interactor::sendMessage)
                .observeOn(postExecutionThread.scheduler)

        val getMessages = intent(ChatMessagesView::startPolling)
                .switchMap(interactor::getNewMessages)
                .observeOn(postExecutionThread.scheduler)

        val acceptRefuseBooking = intent(ChatMessagesView::acceptRefuseBooking)
                .switchMap {
                    // The Boolean picks the action: true accepts the booking command in first,
                    // false refuses it.
                    when (it.second) {
                        true -> interactor.acceptBooking(it.first)
                        false -> interactor.refuseBooking(it.first)
                    }
                }
                .observeOn(postExecutionThread.scheduler)

        // States from the four streams interleave in the order they arrive, so the view renders
        // whichever result came last.
        val allObservables = Observable.merge(
                loadMessages,
                sendMessage,
                getMessages,
                acceptRefuseBooking)

        subscribeViewState(allObservables, ChatMessagesView::render)
    }
}
