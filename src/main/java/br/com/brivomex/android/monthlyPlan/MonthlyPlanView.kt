/*
 * Exposes the opt-in intent stream that the presenter turns into rendered view states.
 */
package br.com.brivomex.android.monthlyPlan

import br.com.brivomex.android.base.MviView

import io.reactivex.Observable

interface MonthlyPlanView : MviView<MonthlyPlanViewState> {

    fun optIn() : Observable<Unit>
}
