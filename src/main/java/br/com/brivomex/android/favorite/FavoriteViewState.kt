/*
 * View state for the favorites screen, starting as NONE with no data.
 */
package br.com.brivomex.android.favorite

import br.com.brivomex.android.base.MviViewState

class FavoriteViewState(state: MviViewState.ViewState = MviViewState.ViewState.NONE,
                        data: Any? = null
) : MviViewState(state, data)
