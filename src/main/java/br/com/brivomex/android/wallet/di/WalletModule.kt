/*
 * Builds the wallet's interactor from a payment repository and a thread executor, and its
 * presenter from that interactor plus a post-execution thread. Each call constructs a new
 * instance, so the caller decides which interactor the presenter receives.
 */
package br.com.brivomex.android.wallet.di

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.PaymentRepository
import br.com.brivomex.android.wallet.WalletInteractor
import br.com.brivomex.android.wallet.WalletPresenter

class WalletModule {
    fun provideWalletInteractor(paymentRepository: PaymentRepository, threadExecutor: ThreadExecutor) =
            WalletInteractor(paymentRepository, threadExecutor)

    fun provideWalletPresenter(walletInteractor: WalletInteractor, postExecutionThread: PostExecutionThread) =
            WalletPresenter(walletInteractor, postExecutionThread)
}
