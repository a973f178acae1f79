/*
 * Onboarding view state whose arguments all have defaults, so it can be built with no arguments:
 * NONE state, null data and NONE error action.
 */
package br.com.brivomex.android.driverLicenseOnboarding

import br.com.brivomex.android.base.MviViewState

class DriverLicenseOnboardingViewState(
    state: MviViewState.ViewState = MviViewState.ViewState.NONE,
    data: Any? = null,
    errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE
) : MviViewState(state, data, errorAction)
