/*
 * View state of the emergency screen. Without arguments it is NONE with no data and no error
 * action; SUCCESS states carry the phone number as data.
 */
package br.com.brivomex.android.emergency

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.base.MviViewState.ErrorAction
import br.com.brivomex.android.base.MviViewState.ViewState
import br.com.brivomex.android.base.MviViewState.ViewState.NONE

class EmergencyViewState(
    viewState: ViewState = NONE,
    data: Any? = null,
    errorAction: ErrorAction = ErrorAction.NONE
) : MviViewState(viewState, data, errorAction)
