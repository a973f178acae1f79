/*
 * Connects view intents to interactor calls and renders the resulting states through Mosby's MVI
 * base presenter. Each intent stream moves its states onto postExecutionThread's scheduler, and
 * the three streams are merged into one state stream.
 */
package br.com.brivomex.android.collectionDetail

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class CollectionDetailPresenter(private val interactor: CollectionDetailInteractor, private val postExecutionThread : PostExecutionThread) : MviBasePresenter<CollectionDetailView, CollectionDetailViewState>() {

    override fun bindIntents() {
        // switchMap drops the previous collection request when a new one arrives; the Triple holds
        // id, latitude and longitude.
        val collectionIntent = intent(CollectionDetailView::getCollectionIntent)
                .switchMap { interactor.getCollection(it.first, it.second, it.third) }
                .observeOn(postExecutionThread.scheduler)



        // flatMap here and below lets overlapping favorite changes each complete.
        val addFavoriteIntent = intent(CollectionDetailView::addFavoriteIntent)
                .flatMap { interactor.addFavorite(it) }
                .observeOn(postExecutionThread.scheduler)

        val removeFavoriteIntent = intent(CollectionDetailView::removeFavoriteIntent)
                .flatMap { interactor.removeFavorite(it) }
                .observeOn(postExecutionThread.scheduler)

        val allIntents = Observable.merge(collectionIntent, addFavoriteIntent, removeFavoriteIntent)


        subscribeViewState(allIntents, { view, state -> view.render(state) })
    }
}
