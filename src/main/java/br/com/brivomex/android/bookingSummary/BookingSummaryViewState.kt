/*
 * Booking summary view state: the base state, data and error action plus the current user, which
 * the interactor fills only for SUCCESS.
 */
package br.com.brivomex.android.bookingSummary

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.model.User

class BookingSummaryViewState constructor(
    state: MviViewState.ViewState = MviViewState.ViewState.NONE,
    data: @JvmSuppressWildcards Any? = null,
    errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE,
    val user: User? = null) : MviViewState(state, data, errorAction)
