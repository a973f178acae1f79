/*
 * Turns a request to add unavailable periods into a stream of view states: a loading state first,
 * then the repository's result sorted by period start, or an error state if the repository fails.
 */
package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Request
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UnavailabilityCalendarInteractor(
        private val bookingRepository: OnlineBookingRepository,
        private val threadExecutor: ThreadExecutor
) {
    /**
     * The repository call runs on a scheduler built from the injected thread executor.
     */
    fun addUnavailablePeriods(addUnavailablePeriodsRequest: AddUnavailablePeriodsV2Request): Observable<UnavailabilityCalendarViewState> {
        return bookingRepository.addUnavailablePeriods(addUnavailablePeriodsRequest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { unavailablePeriodsList ->
                    UnavailabilityCalendarViewState.SuccessState(unavailablePeriodsList
                            .sortedBy { unavailablePeriod -> unavailablePeriod.startPeriod }
                            .toList())
                }
                .cast(UnavailabilityCalendarViewState::class.java)
                .startWith(UnavailabilityCalendarViewState.LoadingState())
                .onErrorReturn(UnavailabilityCalendarViewState::ErrorState)
    }
}
