/*
 * Screen state for car edit that hands an optional state, NONE by default, and untyped data to
 * MviViewState.
 */
package br.com.brivomex.android.carEdit

import br.com.brivomex.android.base.MviViewState

class CarEditViewState(
    state: MviViewState.ViewState? = MviViewState.ViewState.NONE,
    data: Any? = null
) : MviViewState(state, data)
