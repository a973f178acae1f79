/*
 * Wraps repository calls for a car collection and its favorites as streams of
 * CollectionDetailViewState. Every method subscribes on a scheduler built from threadExecutor and
 * turns errors into ErrorState, so callers receive a state rather than an error.
 */
package br.com.brivomex.android.collectionDetail

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.repository.CarRepository
import br.com.brivomex.android.repository.favorite.FavoriteRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CollectionDetailInteractor(private val carRepository : CarRepository,
                                 private val favoriteRepository: FavoriteRepository,
                                 private val threadExecutor: ThreadExecutor) {


    /**
     * The cast widens the element type so that onErrorReturn can emit ErrorState instead of
     * FavoriteAddState.
     */
    fun addFavorite(favoriteCar: FavoriteCar): Observable<CollectionDetailViewState> {
        return favoriteRepository.addFavorite(favoriteCar)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CollectionDetailViewState.FavoriteAddState }
                .cast(CollectionDetailViewState::class.java)
                .onErrorReturn { CollectionDetailViewState.ErrorState(it) }
    }

    /**
     * Emits LoadingState first, then SuccessState with favorites flagged, or ErrorState when the
     * car fetch fails.
     */
    fun getCollection(collectionId : String, latitude : Double, longitude : Double): Observable<CollectionDetailViewState> =
            carRepository.getCarCollection(collectionId, latitude, longitude)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .flatMap {
                        // A failed favorites read becomes an empty list, so the collection still
                        // loads with nothing flagged.
                        collection -> favoriteRepository.getFavorites().onErrorReturn { emptyList()}.map {
                            // Flag the collection items that are already favorites
                            it.forEach {
                                // Only the first item whose carId equals the favorite id is
                                // marked, and the fetched collection is changed in place.
                                favorite -> collection.items.find { item -> favorite.id == item.carId }?.isFavorite = true
                            }
                        }.map { collection }
                    }
                    .map{ CollectionDetailViewState.SuccessState(it) }
                    .cast(CollectionDetailViewState::class.java)
                    .startWith(CollectionDetailViewState.LoadingState)
                    .onErrorReturn { CollectionDetailViewState.ErrorState(it) }


    /**
     * Same shape as addFavorite, emitting FavoriteRemoveState on success.
     */
    fun removeFavorite(carId: String): Observable<CollectionDetailViewState> {
        return favoriteRepository.removeFavorite(carId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CollectionDetailViewState.FavoriteRemoveState }
                .cast(CollectionDetailViewState::class.java)
                .onErrorReturn { CollectionDetailViewState.ErrorState(it) }
    }

}
