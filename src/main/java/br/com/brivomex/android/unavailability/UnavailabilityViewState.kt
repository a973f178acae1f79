/*
 * State given to render; with no arguments it holds the NONE state, null periods and the NONE
 * error action.
 */
package br.com.brivomex.android.unavailability

import br.com.brivomex.android.base.MviViewState

class UnavailabilityViewState(
        state: MviViewState.ViewState? = MviViewState.ViewState.NONE,
        unavailablePeriods: Any? = null,
        errorAction: MviViewState.ErrorAction? = MviViewState.ErrorAction.NONE) : MviViewState(state,unavailablePeriods,errorAction)
