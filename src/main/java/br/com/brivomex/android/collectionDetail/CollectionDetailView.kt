/*
 * Declares the intent streams the presenter reads and the render callback it pushes states to.
 */
package br.com.brivomex.android.collectionDetail

import br.com.brivomex.android.model.FavoriteCar
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface CollectionDetailView : MvpView {
    /**
     * Triple order is collection id, latitude, longitude.
     */
    fun getCollectionIntent() : Observable<Triple<String, Double, Double>>

    fun addFavoriteIntent() : Observable<FavoriteCar>

    fun removeFavoriteIntent() : Observable<String>

    fun render(state : CollectionDetailViewState)
}
