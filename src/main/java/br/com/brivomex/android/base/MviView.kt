/*
 * Contract for MVI screens: render takes states; showError defaults to no action and no message.
 */
package br.com.brivomex.android.base

import com.hannesdorfmann.mosby3.mvp.MvpView

interface MviView<in ViewState : MviViewState> : MvpView {
    fun showError(errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE, message: String? = null)
    fun render(viewState: ViewState)
}
