/*
 * Wires the payment screen's three intents to the interactor and merges their view states into one
 * stream that PaymentView.render receives. Each stream moves to the post-execution scheduler
 * before merging, so render runs on that thread.
 */
package br.com.brivomex.android.payment

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class PaymentPresenter(private val interactor: PaymentInteractor,
                       private val postExecutionThread: PostExecutionThread,
                       ): MviBasePresenter<PaymentView, PaymentViewState>(){

    override fun bindIntents() {

        // flatMap keeps earlier requests alive, so results from overlapping loads may interleave
        // rather than be cancelled.
        val getBooking = intent(PaymentView::loadBooking)
                .flatMap { publisher -> interactor.loadBooking(publisher) }
                .observeOn(postExecutionThread.scheduler)

        val getCards = intent(PaymentView::loadCards)
                .flatMap { interactor.loadCards() }
                .observeOn(postExecutionThread.scheduler)

        val postPayment = intent(PaymentView::payBooking)
                .flatMap { data -> interactor.payBooking(data) }
                .observeOn(postExecutionThread.scheduler)

        // States are rendered in arrival order, whichever intent emits them.
        val allIntents = Observable.merge(getBooking,
                                          getCards,
                                          postPayment)

        subscribeViewState(allIntents, PaymentView::render)
    }
}
