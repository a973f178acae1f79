/*
 * Binds the view's two intents to the interactor and passes each state they emit to the view's
 * render method. Each intent becomes an interactor call, is moved to the post-execution scheduler,
 * and is merged into one stream of view states.
 */
package br.com.brivomex.android.unavailability

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.UnavailablePeriodAndBooking
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class UnavailabilityPresenter(private val interactor: UnavailabilityInteractor,
                              private val postExecutionThread: PostExecutionThread) : MviBasePresenter<UnavailabilityView,
        UnavailabilityViewState>() {

    var unavailablePeriods: MutableList<UnavailablePeriodAndBooking>? = null
    var car: Car? = null

    override fun bindIntents() {
        // switchMap drops a load still running when a new string arrives, so only the latest
        // request's states reach the view.
        val loadUnavailablePeriods = intent(UnavailabilityView::getUnavailablePeriods)
                .switchMap { interactor.getUnavailablePeriods(it) }
                .observeOn(postExecutionThread.scheduler)

        val removeUnavailablePeriods = intent(UnavailabilityView::removeUnavailablePeriods)
                .switchMap { interactor.removeUnavailablePeriods(it.first, it.second) }
                .observeOn(postExecutionThread.scheduler)


        val allIntents = Observable.merge(loadUnavailablePeriods, removeUnavailablePeriods)

        subscribeViewState(allIntents) { view, viewState ->
            view.render(viewState)
        }
    }
}
