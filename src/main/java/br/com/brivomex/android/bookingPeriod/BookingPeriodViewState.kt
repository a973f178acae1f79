/*
 * Booking period view state that extends the base state, data and error action with optional
 * booking params; every argument defaults to NONE or null.
 */
package br.com.brivomex.android.bookingPeriod

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.model.BookingParams

class BookingPeriodViewState constructor(
    state: MviViewState.ViewState = MviViewState.ViewState.NONE,
    data: @JvmSuppressWildcards Any? = null,
    errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE,
    val params: BookingParams? = null) : MviViewState(state, data, errorAction)
