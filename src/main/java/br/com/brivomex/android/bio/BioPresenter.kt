/*
 * Mosby MVI presenter that turns each updateBio emission into an UpdateBioRequest and renders the
 * interactor's states on the post-execution scheduler.
 */
package br.com.brivomex.android.bio

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.UpdateBioRequest
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class BioPresenter (
        private val interactor: BioInteractor,
        private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<BioView, BioViewState>() {

    override fun bindIntents() {
        // switchMap drops an in-flight request when a new save arrives, so only the latest text's
        // states reach render.
        val updateBio = intent { it.updateBio() }
                .switchMap { interactor.updateBio(
                        UpdateBioRequest(it)
                ) }
                .observeOn(postExecutionThread.scheduler)
        val allIntents = Observable.merge(
                listOf(
                        updateBio
                )
        )
        subscribeViewState(
                allIntents
        ) { view, viewState ->
            view.render(viewState)
        }
    }
}
