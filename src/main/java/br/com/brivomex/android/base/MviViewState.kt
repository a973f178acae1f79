/*
 * Base state: a kind (NONE by default), optional data and an optional error action.
 */
package br.com.brivomex.android.base

abstract class MviViewState(
        val state: ViewState? = ViewState.NONE,
        val data: Any? = null,
        val errorAction: ErrorAction? = null
) {
    enum class ViewState {
        SUCCESS, LOADING, ERROR, EMPTY, NONE
    }

    enum class ErrorAction {
        NONE, NAVIGATE_BACK, NAVIGATE_FORWARD
    }
}
