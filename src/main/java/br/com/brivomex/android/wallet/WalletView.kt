/*
 * Load requests flow out through loadPaymentMethods; presenter states come back through render.
 */
package br.com.brivomex.android.wallet

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface WalletView : MvpView {

    fun loadPaymentMethods(): Observable<Unit>

    fun render(state: WalletViewState)
}
