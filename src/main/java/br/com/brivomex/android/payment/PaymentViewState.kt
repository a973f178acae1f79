/*
 * States for booking loading, card loading and payment, each with success, loading and error
 * variants that render tells apart by type.
 */
package br.com.brivomex.android.payment

import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.CreditCard
import br.com.brivomex.android.model.PaymentResponse

sealed class PaymentViewState{

    data class GetBookingSuccesState(val booking: Booking) : PaymentViewState()
    /**
     * loading defaults to true, so the state can be built with no arguments.
     */
    data class GetBookingLoadingState(val loading: Boolean = true) : PaymentViewState()
    /**
     * The throwable is nullable, so an error state may carry no cause.
     */
    data class GetBookingErrorState(val throwable: Throwable?) : PaymentViewState()

    data class GetCardsSuccesState(val creditCards: List<CreditCard>) : PaymentViewState()
    data class GetCardsLoadingState(val loading: Boolean = true) : PaymentViewState()
    data class GetCardsErrorState(val throwable: Throwable?) : PaymentViewState()

    data class PaymentSuccesState(val paymentResponse: PaymentResponse) : PaymentViewState()
    data class PaymentLoadingState(val loading: Boolean = true) : PaymentViewState()
    data class PaymentErrorState(val throwable: Throwable?): PaymentViewState()

}
