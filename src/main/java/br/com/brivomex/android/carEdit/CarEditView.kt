/*
 * Contract the car edit screen offers its presenter. It exposes user intents as Observables: taps,
 * description text, price and km-limit values, and the chosen reason. It also renders
 * CarEditViewState through MviView and can open a reasons bottom dialog.
 */
package br.com.brivomex.android.carEdit

import br.com.brivomex.android.base.MviView
import br.com.brivomex.android.model.Reason

import io.reactivex.Observable

interface CarEditView : MviView<CarEditViewState> {
    fun observeCarById(): Observable<Unit>
    fun observeCarEditList(): Observable<Unit>
    fun photoChangeClicks(): Observable<Unit>
    fun descriptionClicks(): Observable<String>
    fun priceClicks(): Observable<Unit>
    fun priceValues(): Observable<Float>
    fun inactivateClicks(): Observable<Unit>
    fun reasonSelected(): Observable<String>
    fun availabilityClicks(): Observable<Unit>
    fun kmLimitValues(): Observable<Int>
    /**
     * selectedReason defaults to null when no reason is preselected.
     */
    fun displayReasonsBottomDialog(reasons: List<Reason>, selectedReason: String? = null)
}
