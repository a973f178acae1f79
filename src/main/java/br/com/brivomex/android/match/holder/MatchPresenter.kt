/*
 * Connects MatchView intents to MatchInteractor and passes the resulting states to
 * MatchView.render on the post-execution scheduler.
 */
package br.com.brivomex.android.match.holder

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class MatchPresenter(
    private val interactor: MatchInteractor,
    private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<MatchView, MatchViewState>() {

    /**
     * For searches, switchMap drops an unfinished request when the intent fires again, so an older search
     * cannot overwrite a newer one.
     */
    override fun bindIntents() {
        val searchCarsObservable =
            intent { it.searchCarsIntent() }
                .switchMap { interactor.searchCars(it) }
                .observeOn(postExecutionThread.scheduler)

        // flatMap keeps every favorite request running, so rapid taps are all processed and their
        // states may arrive in any order.
        val addFavoriteObservable = intent { it.addFavoriteIntent() }
            .flatMap { interactor.addFavorite(it) }
            .observeOn(postExecutionThread.scheduler)

        val removeFavoriteObservable = intent { it.removeFavoriteIntent() }
            .flatMap { interactor.removeFavorite(it) }
            .observeOn(postExecutionThread.scheduler)

        // Merging gives the view a single state stream, in which search and favorite states
        // interleave in arrival order.
        val viewStateObservable = Observable.merge(
            searchCarsObservable,
            addFavoriteObservable,
            removeFavoriteObservable
        )

        subscribeViewState(viewStateObservable, MatchView::render)
    }
}
