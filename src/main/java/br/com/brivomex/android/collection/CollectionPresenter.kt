/*
 * Turns each pair of doubles that the view emits into a collection request through the interactor.
 * switchMap drops the results of an older request once a new pair arrives, and the states are
 * delivered on the post-execution scheduler so that render runs there.
 */
package br.com.brivomex.android.collection

import br.com.brivomex.android.domain.executor.PostExecutionThread

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class CollectionPresenter(private val interactor: CollectionInteractor,
                          private val postExecutionThread: PostExecutionThread) : MviBasePresenter<CollectionView, CollectionViewState>() {

    override fun bindIntents() {

        val intent = intent { it.collections }
                .switchMap { interactor.getCollections(it.first, it.second) }
                .observeOn(postExecutionThread.scheduler)

        subscribeViewState(intent) { view, viewState ->
            view.render(viewState)
        }
    }
}
