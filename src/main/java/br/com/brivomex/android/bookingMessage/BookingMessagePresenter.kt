/*
 * Turns each message the view emits into a booking: the message is stored on the flow's booking
 * request, which createBooking then sends, and the resulting states are rendered on the
 * post-execution scheduler.
 */
package br.com.brivomex.android.bookingMessage

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.BookingFlow
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class BookingMessagePresenter(
    private val interactor: BookingMessageInteractor,
    private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<BookingMessageView, BookingMessageViewState>() {

    var bookingFlow: BookingFlow? = null

    /**
     * Binds the intents of the [BookingMessageView] to the [BookingMessageViewState]s it renders.
     */
    override fun bindIntents() {
        // bookingFlow is read once when intents bind; if it or its bookingRequest is null, no
        // intent is subscribed.
        bookingFlow?.bookingRequest?.let {
            val setMessageAndCreateBooking = intent{it.setMessageAndCreateBooking()}
                .flatMap { message ->
                    it.requestMessage = message
                    interactor.createBooking(it)
                }
                .observeOn(postExecutionThread.scheduler)

            val allIntents = Observable.merge(listOf(setMessageAndCreateBooking))

            subscribeViewState(allIntents, BookingMessageView::render)
        }

    }


}
