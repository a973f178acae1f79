/*
 * Connects the view's load intents to the interactor and renders each resulting state on the
 * post-execution scheduler.
 */
package br.com.brivomex.android.wallet

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class WalletPresenter(
    private val interactor: WalletInteractor,
    private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<WalletView, WalletViewState>() {

    override fun bindIntents() {
        val loadPaymentMethods =
            intent(WalletView::loadPaymentMethods)
                .switchMap {
                    interactor.loadPaymentMethods()
                }
                .observeOn(postExecutionThread.scheduler)
        subscribeViewState(loadPaymentMethods) { view, state -> view.render(state) }
    }
}
