/*
 * Sends a smart booking request and turns its outcome into a stream of BookingMessageViewState:
 * LOADING first, then SUCCESS or ERROR. The work subscribes on the injected ThreadExecutor. Each
 * response triggers a BOOKING_CREATED user-properties send carrying its bookingId before mapping.
 * Error bodies inside a response and HttpException failures are both reduced to a single error
 * message.
 */
package br.com.brivomex.android.bookingMessage

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.BookingRequest
import br.com.brivomex.android.model.Trigger
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository
import br.com.brivomex.android.util.asErrorResponse

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class BookingMessageInteractor constructor(
        private val bookingRepository: OnlineBookingRepository,
        private val userPropertiesRepository: UserPropertiesRepository,
        private val threadExecutor: ThreadExecutor
) {

    fun createBooking(bookingRequest: BookingRequest): Observable<BookingMessageViewState> {
        return bookingRepository.requestSmartBooking(bookingRequest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .doOnNext {
                    // doOnNext runs before map, so user properties are sent even for a response
                    // that carries an errorResponse.
                    userPropertiesRepository.sendUserProperties(
                            Trigger.BOOKING_CREATED,
                            extraValue = it.bookingId
                    )
                }
                .map {
                    if (it.errorResponse == null) {
                        BookingMessageViewState(MviViewState.ViewState.SUCCESS, it)
                    } else {
                        // single() needs exactly one error entry. With zero or two entries, for
                        // example keys a and b, it throws, and onErrorReturn below turns that into
                        // an ERROR with no message.
                        BookingMessageViewState(MviViewState.ViewState.ERROR, message = it.errorResponse?.errors?.values?.single())
                    }
                }
                .startWith(BookingMessageViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { error ->
                    if (error is HttpException) {
                        // singleOrNull gives a null message instead of throwing when the body
                        // holds zero or several errors. Because startWith sits above
                        // onErrorReturn, LOADING has already been emitted when a failure arrives.
                        BookingMessageViewState(
                                MviViewState.ViewState.ERROR,
                                message = error.asErrorResponse().errors?.values?.singleOrNull()
                        )
                    } else {
                        BookingMessageViewState(MviViewState.ViewState.ERROR)
                    }
                }
    }
}
