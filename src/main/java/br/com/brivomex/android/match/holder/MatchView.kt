/*
 * The match screen exposes three intent streams for MatchPresenter and a render method that
 * receives its states.
 */
package br.com.brivomex.android.match.holder

import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.model.FavoriteCar
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface MatchView : MvpView {

    fun searchCarsIntent(): Observable<FilterDTO>

    fun removeFavoriteIntent(): Observable<String>

    fun addFavoriteIntent(): Observable<FavoriteCar>

    fun render(viewState: MatchViewState)
}
