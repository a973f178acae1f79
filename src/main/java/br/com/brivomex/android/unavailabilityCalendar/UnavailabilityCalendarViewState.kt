/*
 * States of the add-periods flow: Loading always comes first, then either Success, with periods
 * sorted by start, or Error, carrying the failure.
 */
package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.model.UnavailablePeriodV2

sealed class UnavailabilityCalendarViewState {
    data class SuccessState(val unavailablePeriods: List<UnavailablePeriodV2>) : UnavailabilityCalendarViewState()
    data class LoadingState(val loading: Boolean = true) : UnavailabilityCalendarViewState()
    data class ErrorState(val throwable: Throwable) : UnavailabilityCalendarViewState()
}
