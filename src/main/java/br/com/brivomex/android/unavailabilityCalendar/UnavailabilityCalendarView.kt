/*
 * Contract the presenter binds to: addPeriods supplies the requests, and render receives each
 * resulting state.
 */
package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.model.AddUnavailablePeriodsV2Request
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface UnavailabilityCalendarView : MvpView {
    fun render(state: UnavailabilityCalendarViewState)

    fun addPeriods(): Observable<AddUnavailablePeriodsV2Request>
}
