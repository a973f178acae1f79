/*
 * Holds the message screen's state: the base view state, data and error action, plus an optional
 * message, all empty by default.
 */
package br.com.brivomex.android.bookingMessage

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.base.MviViewState.ErrorAction
import br.com.brivomex.android.base.MviViewState.ViewState

class BookingMessageViewState(
        state: ViewState = ViewState.NONE,
        data: Any? = null,
        action: ErrorAction = ErrorAction.NONE,
        val message: String? = null
) : MviViewState(state, data, action)
