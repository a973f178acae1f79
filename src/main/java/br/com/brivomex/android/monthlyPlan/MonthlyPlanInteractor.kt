/*
 * Turns the repository's opt-in call into a stream of view states: LOADING first, then one SUCCESS
 * carrying Unit per item the repository emits, or a final ERROR state if the call fails.
 */
package br.com.brivomex.android.monthlyPlan

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MonthlyPlanInteractor(
        private val threadExecutor: ThreadExecutor,
        private val monthlyPlanRepository: MonthlyPlanRepository
) {

    /**
     * startWith emits LOADING before the repository is subscribed on the executor thread, and
     * because onErrorReturn comes last, a failure ends the stream with ERROR and NONE instead of
     * an error.
     */
    fun optIn(): Observable<MonthlyPlanViewState> {
        return monthlyPlanRepository.monthlyPlanOptIn()
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { MonthlyPlanViewState(MviViewState.ViewState.SUCCESS, Unit) }
                .cast(MonthlyPlanViewState::class.java)
                .startWith(MonthlyPlanViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { MonthlyPlanViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NONE) }
    }
}
