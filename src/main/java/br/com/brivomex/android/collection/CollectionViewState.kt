/*
 * Collection screen state; built with no arguments it is NONE with null data.
 */
package br.com.brivomex.android.collection

import br.com.brivomex.android.base.MviViewState

class CollectionViewState(
        state: MviViewState.ViewState = MviViewState.ViewState.NONE,
        data: Any? = null) : MviViewState(state, data)
