/*
 * Forwards state, data and error action to the base class, defaulting to NONE, null and NONE.
 */
package br.com.brivomex.android.monthlyPlan

import br.com.brivomex.android.base.MviViewState

class MonthlyPlanViewState(
        state: ViewState = ViewState.NONE,
        data: Any? = null,
        errorAction: ErrorAction = ErrorAction.NONE
) : MviViewState(state, data, errorAction)
