/*
 * The intents the presenter binds, plus the render callback that receives every merged state.
 */
package br.com.brivomex.android.payment

import br.com.brivomex.android.model.PaymentRequest
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface PaymentView : MvpView {
    fun loadBooking() : Observable<String>
    fun payBooking(): Observable<PaymentRequest>
    fun loadCards(): Observable<String>

    fun render(viewState: PaymentViewState)
}
