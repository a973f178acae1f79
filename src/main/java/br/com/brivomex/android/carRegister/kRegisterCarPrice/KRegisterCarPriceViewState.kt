/*
 * Price-screen state: a status, NONE by default, plus an optional payload.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import br.com.brivomex.android.base.MviViewState

class KRegisterCarPriceViewState(state: MviViewState.ViewState = MviViewState.ViewState.NONE, data: Any? = null) :
        MviViewState(state, data)
