/*
 * Lists the states the collection detail screen can show: a loaded collection, loading, an error
 * with an optional cause, and a favorite being added or removed.
 */
package br.com.brivomex.android.collectionDetail

import br.com.brivomex.android.model.CarCollection

sealed class CollectionDetailViewState {

    data class SuccessState(val carCollection: CarCollection) : CollectionDetailViewState()

    object LoadingState : CollectionDetailViewState()

    data class ErrorState(val throwable: Throwable?) : CollectionDetailViewState()

    object FavoriteAddState : CollectionDetailViewState()

    object FavoriteRemoveState : CollectionDetailViewState()
}
