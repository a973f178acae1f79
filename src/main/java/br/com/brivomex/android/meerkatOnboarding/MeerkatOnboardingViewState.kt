/*
 * Onboarding view state that adds nothing to MviViewState; omitted arguments default to state
 * NONE, no data and error action NONE.
 */
package br.com.brivomex.android.meerkatOnboarding

import br.com.brivomex.android.base.MviViewState

class MeerkatOnboardingViewState(
    state: MviViewState.ViewState = MviViewState.ViewState.NONE,
    data: Any? = null,
    errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE
) : MviViewState(state, data, errorAction)
