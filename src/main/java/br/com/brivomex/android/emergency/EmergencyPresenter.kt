/*
 * Wires the view's phone-request intent to the interactor and renders each resulting state on the
 * post-execution scheduler.
 */
package br.com.brivomex.android.emergency

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class EmergencyPresenter(private val interactor: EmergencyInteractor,
                         private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<EmergencyView, EmergencyViewState>() {

    override fun bindIntents() {
        val isMeerkatEnabledObservable: Observable<EmergencyViewState> = intent(EmergencyView::getEmergencyPhone)
            .switchMap {
                interactor.getEmergencyPhone()
            }
            .observeOn(postExecutionThread.scheduler)

        subscribeViewState(isMeerkatEnabledObservable, EmergencyView::render)
    }
}
