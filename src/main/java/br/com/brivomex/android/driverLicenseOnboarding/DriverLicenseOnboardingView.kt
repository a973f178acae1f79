/*
 * View contract whose isMeerkatEnabled stream supplies the presenter's only intent, with states
 * delivered through render.
 */
package br.com.brivomex.android.driverLicenseOnboarding

import br.com.brivomex.android.base.MviView

import io.reactivex.Observable

interface DriverLicenseOnboardingView : MviView<DriverLicenseOnboardingViewState> {
    fun isMeerkatEnabled(): Observable<Unit>
}
