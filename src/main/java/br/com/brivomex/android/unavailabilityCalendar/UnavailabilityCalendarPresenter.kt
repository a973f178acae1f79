/*
 * Connects the view's add-period requests to the interactor and renders each resulting state on
 * the post-execution thread's scheduler.
 */
package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class UnavailabilityCalendarPresenter(
        private val interactor: UnavailabilityCalendarInteractor,
        private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<UnavailabilityCalendarView, UnavailabilityCalendarViewState>() {

    override fun bindIntents() {
        val addPeriodsEvent = intent { unavailabilityCalendarView -> unavailabilityCalendarView.addPeriods() }
        // switchMap drops the earlier interactor stream when a new request arrives, so stale
        // states from an unfinished request never reach the view.
        val observable = addPeriodsEvent
                .switchMap { interactor.addUnavailablePeriods(it) }
                .observeOn(postExecutionThread.scheduler)

        subscribeViewState(observable) { view, viewState -> view.render(viewState) }
    }
}
