/*
 * Turns three repository calls into streams of PaymentViewState for a payment screen: loading a
 * booking, loading the credit cards and paying a booking. Each method subscribes to its source on
 * a scheduler built from the injected ThreadExecutor and wraps each result in a success state. It
 * first emits a loading state and replaces any error with an error state. A subscriber therefore
 * sees loading, then success values or a single error state, and the stream ends with onComplete
 * rather than onError.
 */
package br.com.brivomex.android.payment

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.PaymentRequest
import br.com.brivomex.android.payment.PaymentViewState.GetBookingErrorState
import br.com.brivomex.android.payment.PaymentViewState.GetBookingLoadingState
import br.com.brivomex.android.payment.PaymentViewState.GetBookingSuccesState
import br.com.brivomex.android.payment.PaymentViewState.GetCardsErrorState
import br.com.brivomex.android.payment.PaymentViewState.GetCardsLoadingState
import br.com.brivomex.android.payment.PaymentViewState.GetCardsSuccesState
import br.com.brivomex.android.payment.PaymentViewState.PaymentErrorState
import br.com.brivomex.android.payment.PaymentViewState.PaymentLoadingState
import br.com.brivomex.android.payment.PaymentViewState.PaymentSuccesState
import br.com.brivomex.android.repository.PaymentRepository
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PaymentInteractor(
    private val onlineBookingRepository: OnlineBookingRepository,
    private val paymentRepository: PaymentRepository,
    private val threadExecutor: ThreadExecutor
) {
    /**
     * cast widens the success type to PaymentViewState, so startWith and onErrorReturn can emit
     * the loading and error states into the same stream.
     */
    fun loadBooking(bookingId: String): Observable<PaymentViewState> =
        onlineBookingRepository.getBooking(bookingId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { GetBookingSuccesState(it) }
            .cast(PaymentViewState::class.java)
            .startWith(GetBookingLoadingState())
            .onErrorReturn { GetBookingErrorState(it) }

    fun loadCards(): Observable<PaymentViewState> =
        paymentRepository.creditCards
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { GetCardsSuccesState(it.creditCards) }
            .cast(PaymentViewState::class.java)
            .startWith(GetCardsLoadingState())
            .onErrorReturn { GetCardsErrorState(it) }

    fun payBooking(paymentRequest: PaymentRequest): Observable<PaymentViewState> =
        onlineBookingRepository.makePayment(paymentRequest)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { PaymentSuccesState(it) }
            .cast(PaymentViewState::class.java)
            .startWith(PaymentLoadingState())
            .onErrorReturn { PaymentErrorState(it) }
}
