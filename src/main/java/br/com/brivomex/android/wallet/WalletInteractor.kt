/*
 * Turns the repository's credit-card response into wallet view states: LoadingState first, then
 * EmptyState or SuccesState, or ErrorState if the stream fails. Work is subscribed on the injected
 * ThreadExecutor.
 */
package br.com.brivomex.android.wallet

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.PaymentRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class WalletInteractor(
    private val paymentRepository: PaymentRepository,
    private val threadExecutor: ThreadExecutor
) {

    fun loadPaymentMethods(): Observable<WalletViewState> {
        return paymentRepository.creditCards
            .subscribeOn(Schedulers.from(threadExecutor))
            .map {
                val creditCards = it.creditCards

                // A null list counts as empty: null?.isEmpty() is null, and null != false is true.
                if (creditCards?.isEmpty() != false) {
                    WalletViewState.EmptyState()
                } else {
                    WalletViewState.SuccesState(creditCards)
                }
            }
            .cast(WalletViewState::class.java)
            .startWith(WalletViewState.LoadingState())
            .onErrorReturn { WalletViewState.ErrorState(it) }
    }
}
