/*
 * Produces the view states for the favorites screen from the repository and runs repository work
 * on the injected thread executor. A load starts with LOADING and ends in SUCCESS, EMPTY or ERROR.
 * A successful removal is followed by a full reload through the same load path.
 */
package br.com.brivomex.android.favorite

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.favorite.FavoriteRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FavoriteInteractor(
    private val repository: FavoriteRepository,
    private val threadExecutor: ThreadExecutor) {

    /**
     * Emits LOADING at once, then SUCCESS carrying the list, or EMPTY when the list is empty; any
     * failure is replaced by a single ERROR and the stream ends.
     */
    fun getFavorites(): Observable<FavoriteViewState> =
        repository.getFavorites()
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { if (it.isNotEmpty()) FavoriteViewState(MviViewState.ViewState.SUCCESS, it)
                else FavoriteViewState(MviViewState.ViewState.EMPTY) }
            .cast(FavoriteViewState::class.java)
            .startWith(FavoriteViewState(MviViewState.ViewState.LOADING))
            .onErrorReturn { FavoriteViewState(MviViewState.ViewState.ERROR) }


    /**
     * Each value the removal emits starts a fresh getFavorites, so subscribers see LOADING and
     * then the reloaded list; a removal failure becomes ERROR with no reload.
     */
    fun removeFavorite(favoriteId: String): Observable<FavoriteViewState> =
        repository.removeFavorite(favoriteId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .flatMap { getFavorites() }
            .onErrorReturn { FavoriteViewState(MviViewState.ViewState.ERROR) }
}
