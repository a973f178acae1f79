/*
 * Declares the one injection entry point, which fills a WalletFragment's dependencies.
 */
package br.com.brivomex.android.wallet.di

import br.com.brivomex.android.wallet.WalletFragment

interface WalletComponent {
    fun inject(walletFragment: WalletFragment)
}
