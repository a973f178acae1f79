/*
 * Passes state, data and error action unchanged to MviViewState, defaulting to NONE, null and
 * NONE.
 */
package br.com.brivomex.android.bio

import br.com.brivomex.android.base.MviViewState

class BioViewState(
        state: MviViewState.ViewState? = MviViewState.ViewState.NONE,
        data: Any? = null,
        errorAction: MviViewState.ErrorAction? = MviViewState.ErrorAction.NONE
) : MviViewState(state, data, errorAction)
