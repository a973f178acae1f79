/*
 * Loads what the booking-period screen needs. It pairs the car's unavailable periods with the
 * booking parameters into one success state and fetches them on a scheduler built from the thread
 * executor. A loading state is emitted first. Errors become states, so the stream does not
 * terminate with an error.
 */
package br.com.brivomex.android.bookingPeriod

import br.com.brivomex.android.base.MviViewState.ErrorAction.NAVIGATE_BACK
import br.com.brivomex.android.base.MviViewState.ViewState.ERROR
import br.com.brivomex.android.base.MviViewState.ViewState.LOADING
import br.com.brivomex.android.base.MviViewState.ViewState.SUCCESS
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.BookingParams
import br.com.brivomex.android.model.UnavailablePeriodAndBooking
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class BookingPeriodInteractor(
    private val bookingRepository: OnlineBookingRepository,
    private val appRepository: AppRepository,
    private val threadExecutor: ThreadExecutor) {


    /**
     * Get the list of unavailable periods for the passed car.
     */
    fun getUnavailablePeriods(carId: String):
            Observable<BookingPeriodViewState> {
        // zip pairs emissions one-to-one, so each success state needs one item from each source;
        // once either source completes, no more success states follow.
        return Observable.zip(
            bookingRepository.getUnavailablePeriods(carId),
            appRepository.observeBookingParams(),
            BiFunction<List<UnavailablePeriodAndBooking>, BookingParams,
                    BookingPeriodViewState> {
                    periods, params ->
                BookingPeriodViewState(SUCCESS, periods , params = params)
            }
        )
            .subscribeOn(Schedulers.from(threadExecutor))
            .startWith(BookingPeriodViewState(LOADING))
            .onErrorReturn { exception ->
                if(exception is NullPointerException ||
                    exception is IllegalArgumentException) {
                    // Return an empty list
                    return@onErrorReturn BookingPeriodViewState(SUCCESS, ArrayList<
                            UnavailablePeriodAndBooking>())
                }
                // Any other error asks the view to navigate back.
                return@onErrorReturn BookingPeriodViewState(ERROR,
                    errorAction = NAVIGATE_BACK)
            }

    }



}
