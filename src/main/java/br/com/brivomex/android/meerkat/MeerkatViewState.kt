/*
 * View state that forwards state, an optional payload and an error action to MviViewState; the
 * defaults let LOADING be built from the state alone.
 */
package br.com.brivomex.android.meerkat

import br.com.brivomex.android.base.MviViewState

class MeerkatViewState(state: MviViewState.ViewState = MviViewState.ViewState.NONE,
                       data: Any? = null,
                       errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE
) : MviViewState(state, data, errorAction)
