/*
 * Turns a repository request for collections near a coordinate into a stream of view states. It
 * emits LOADING first, then SUCCESS carrying the list or EMPTY for no results, or ERROR if the
 * request fails. The repository call is subscribed on a scheduler built from the injected
 * ThreadExecutor.
 */
package br.com.brivomex.android.collection

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.CarRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CollectionInteractor(private val carRepository: CarRepository,
                           private val threadExecutor: ThreadExecutor) {

    fun getCollections(latitude: Double, longitude: Double): Observable<CollectionViewState> {
        return carRepository.getCarCollections(latitude, longitude)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map {
                if (it.isNotEmpty()) CollectionViewState(MviViewState.ViewState.SUCCESS, it) else CollectionViewState(MviViewState.ViewState.EMPTY)
            }
            .cast(CollectionViewState::class.java)
            .startWith(CollectionViewState(MviViewState.ViewState.LOADING))
            .onErrorReturn {
                // The failure is replaced by a final ERROR state, so the subscriber never receives
                // the error itself.
                CollectionViewState(MviViewState.ViewState.ERROR)
            }
    }
}
