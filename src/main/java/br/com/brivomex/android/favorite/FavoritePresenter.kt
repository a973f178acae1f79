/*
 * Turns the favorites view's two intents, loading the list and removing one item, into interactor
 * calls, and renders each state those calls emit. Both streams move to the post-execution
 * scheduler before they are merged, so render runs on that scheduler.
 */
package br.com.brivomex.android.favorite

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class FavoritePresenter(
    private val interactor: FavoriteInteractor,
    private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<FavoriteView, FavoriteViewState>() {


    override fun bindIntents() {

        // flatMap leaves earlier loads running if the view fires again, so their states can arrive
        // interleaved.
        val loadFavoritesIntent = intent(FavoriteView::getFavorites)
            .flatMap { interactor.getFavorites() }
            .observeOn(postExecutionThread.scheduler)

        val removeFavoriteIntent = intent(FavoriteView::removeFavorite)
            .flatMap { interactor.removeFavorite(it) }
            .observeOn(postExecutionThread.scheduler)

        val allIntents = Observable.merge(loadFavoritesIntent, removeFavoriteIntent)

        subscribeViewState(allIntents) { view, viewState -> view.render(viewState) }
    }
}
