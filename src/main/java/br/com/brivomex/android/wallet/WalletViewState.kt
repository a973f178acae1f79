package br.com.brivomex.android.wallet

import br.com.brivomex.android.model.CreditCard

/**
 * One state per load of the saved cards: loading, the cards, none saved, or the error.
 */
sealed class WalletViewState {

    data class SuccesState(val creditCards: List<CreditCard>) : WalletViewState()
    data class LoadingState(val loading: Boolean = true) : WalletViewState()
    class EmptyState : WalletViewState()
    data class ErrorState(val throwable: Throwable?) : WalletViewState()
}
