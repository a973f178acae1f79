/*
 * A screen state that defaults to NONE with no data, passed straight to MviViewState.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import br.com.brivomex.android.base.MviViewState

class KRegisterBankViewState(VS: MviViewState.ViewState = MviViewState.ViewState.NONE,
                             data: Any? = null) : MviViewState(VS, data)
