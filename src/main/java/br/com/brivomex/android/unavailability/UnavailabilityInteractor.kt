/*
 * Turns the booking repository's calls for a car's unavailable periods into streams of
 * UnavailabilityViewState. Both methods run the repository call on the injected executor, emit
 * LOADING first, then one SUCCESS state per repository emission, and turn any error into a final
 * state instead of an error signal.
 */
package br.com.brivomex.android.unavailability

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest
import br.com.brivomex.android.repository.booking.OnlineBookingRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UnavailabilityInteractor(private val bookingRepository: OnlineBookingRepository,
                               private val threadExecutor: ThreadExecutor) {
    fun getUnavailablePeriods(
            carId: String
    ): Observable<UnavailabilityViewState> {
        // Sorted by the startPeriod string, with null starts first under sortedBy, so the order
        // follows the string form of the dates.
        return bookingRepository.getUnavailablePeriods(carId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { unavailablePeriods ->
                    UnavailabilityViewState(
                            state = MviViewState.ViewState.SUCCESS,
                            unavailablePeriods = unavailablePeriods
                                    .sortedBy { it.startPeriod }
                                    .toMutableList()
                    )
                }
                .cast(UnavailabilityViewState::class.java)
                .startWith(UnavailabilityViewState(
                        state = MviViewState.ViewState.LOADING
                ))
                .onErrorReturn { throwable ->
                    if (throwable is IllegalArgumentException || throwable is NullPointerException) {
                        // Illegal-argument and null-pointer failures are treated as having no
                        // periods: SUCCESS with an empty list; any other error yields ERROR with
                        // NAVIGATE_BACK.
                        UnavailabilityViewState(
                                state = MviViewState.ViewState.SUCCESS,
                                unavailablePeriods = arrayListOf<Any>()
                        )
                    } else {
                        UnavailabilityViewState(
                                state = MviViewState.ViewState.ERROR,
                                errorAction = MviViewState.ErrorAction.NAVIGATE_BACK
                        )
                    }
                }
    }

    fun removeUnavailablePeriods(
            removeUnavailablePeriodsRequest: RemoveUnavailablePeriodsRequest,
            carId: String
    ): Observable<UnavailabilityViewState> {
        return bookingRepository.removeUnavailablePeriods(
                removeUnavailablePeriodsRequest,
                carId
        )
                .subscribeOn(Schedulers.from(threadExecutor))
                .map {
                    // The repository's emitted value is ignored; the state carries the requested
                    // period ids rather than period objects, the same List<String> shape the
                    // adapter's removeFromList takes.
                    UnavailabilityViewState(
                            state = MviViewState.ViewState.SUCCESS,
                            unavailablePeriods = removeUnavailablePeriodsRequest.periodIds.toMutableList()
                    )
                }
                .cast(UnavailabilityViewState::class.java)
                .startWith(UnavailabilityViewState(
                        state = MviViewState.ViewState.LOADING
                ))
                .onErrorReturn {
                    // Unlike loading, a failed removal sets no errorAction.
                    UnavailabilityViewState(
                            state = MviViewState.ViewState.ERROR
                    )
                }
    }
}
