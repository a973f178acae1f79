/*
 * Declares the view side of the onboarding MVI contract: three Unit-emitting intent streams the
 * presenter listens to, with render coming from MviView.
 */
package br.com.brivomex.android.meerkatOnboarding

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

interface MeerkatOnboardingView : MviView<MeerkatOnboardingViewState> {
    fun displayOnboardingIntro(): Observable<Unit>
    fun finishOnboarding(): Observable<Unit>
    fun displayOnboardingSteps(): Observable<Unit>
}
