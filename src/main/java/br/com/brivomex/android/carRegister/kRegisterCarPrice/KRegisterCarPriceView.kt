/*
 * Declares the presenter's two inputs: a trigger for a price suggestion and the user's chosen
 * price.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

interface KRegisterCarPriceView: MviView<KRegisterCarPriceViewState> {
    fun getPriceSuggestion(): Observable<Unit>
    fun setSelectedPrice(): Observable<Float>
}
