package br.com.brivomex.android.help

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.base.MviViewState.ViewState

/**
 * Help screen state holding a ViewState and data, which default to NONE and null.
 */
class HelpViewState (state: ViewState = ViewState.NONE, data: Any? = null)
    : MviViewState(state, data)
