package br.com.brivomex.android.bookingPeriod

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

/**
 * Each emission triggers a fresh fetch for the current car.
 */
interface BookingPeriodView : MviView<BookingPeriodViewState> {

    /**
     * Intent which emits to fetch the unavailable periods
     */
    fun getUnavailablePeriods(): Observable<Unit>

}
