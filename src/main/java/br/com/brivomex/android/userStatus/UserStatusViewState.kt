/*
 * Status view state; every argument is optional, so UserStatusViewState() is NONE with no data and
 * no error action.
 */
package br.com.brivomex.android.userStatus

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.base.MviViewState.ErrorAction
import br.com.brivomex.android.base.MviViewState.ViewState

class UserStatusViewState(state: ViewState = ViewState.NONE, data: Any? = null, errorAction: ErrorAction = ErrorAction.NONE)
    : MviViewState(state, data, errorAction)
