/*
 * Closed set of states a view can be given: matched cars with an optional smart card, an empty
 * list, an error, loading, no connection, a found location and two favorite outcomes, so a when
 * over it needs no else branch.
 */
package br.com.brivomex.android.match.holder

import br.com.brivomex.android.model.CarMatch
import br.com.brivomex.android.model.SmartCard

sealed class MatchViewState {

    data class SuccessState(val carMatches: List<CarMatch>, val smartCard: SmartCard?) : MatchViewState()

    /**
     * The Boolean fields default to true; the states differ mainly by type.
     */
    data class EmptyListState(val emptyList: Boolean = true) : MatchViewState()

    data class ErrorState(val throwable: Throwable) : MatchViewState()

    data class LoadingState(val showLoading: Boolean = true) : MatchViewState()

    data class NoConnectionState(val noConnection: Boolean = true) : MatchViewState()

    data class LocationFoundState(val latitude: Double, val longitude: Double) : MatchViewState()

    /**
     * Plain objects, since these states carry no data.
     */
    object FavoriteAddedState : MatchViewState()

    object FavoriteRemovedState : MatchViewState()
}
