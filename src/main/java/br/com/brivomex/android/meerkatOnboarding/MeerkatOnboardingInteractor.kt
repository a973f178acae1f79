/*
 * Turns each fixed MeerkatOnboardingStep into a view-state stream. A LOADING state comes first
 * from startWith, then a SUCCESS state carrying the step. Any error becomes an ERROR state with
 * NAVIGATE_BACK instead of terminating the stream. Subscription runs on the injected
 * ThreadExecutor, and the observing thread is not chosen here. The three methods differ only in
 * the step they emit.
 */
package br.com.brivomex.android.meerkatOnboarding

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.MeerkatOnboardingStep

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MeerkatOnboardingInteractor(private val threadExecutor: ThreadExecutor) {
    /**
     * Emits INTRO, which renderSuccess turns into the intro layout.
     */
    fun displayIntro(): Observable<MeerkatOnboardingViewState> = Observable.just(MeerkatOnboardingStep.INTRO)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { MeerkatOnboardingViewState(MviViewState.ViewState.SUCCESS, it) }
            .cast(MeerkatOnboardingViewState::class.java)
            .startWith(MeerkatOnboardingViewState(MviViewState.ViewState.LOADING))
            .onErrorReturn { MeerkatOnboardingViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_BACK) }

    /**
     * Emits STEPS, which shows the steps layout and tracks step 1.
     */
    fun displaySteps(): Observable<MeerkatOnboardingViewState> = Observable.just(MeerkatOnboardingStep.STEPS)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { MeerkatOnboardingViewState(MviViewState.ViewState.SUCCESS, it) }
            .cast(MeerkatOnboardingViewState::class.java)
            .startWith(MeerkatOnboardingViewState(MviViewState.ViewState.LOADING))
            .onErrorReturn { MeerkatOnboardingViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_BACK) }

    /**
     * Emits NONE, which the activity handles like a back press and so opens the leave dialog.
     */
    fun finish(): Observable<MeerkatOnboardingViewState> = Observable.just(MeerkatOnboardingStep.NONE)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { MeerkatOnboardingViewState(MviViewState.ViewState.SUCCESS, it) }
            .cast(MeerkatOnboardingViewState::class.java)
            .startWith(MeerkatOnboardingViewState(MviViewState.ViewState.LOADING))
            .onErrorReturn { MeerkatOnboardingViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_BACK) }

}
