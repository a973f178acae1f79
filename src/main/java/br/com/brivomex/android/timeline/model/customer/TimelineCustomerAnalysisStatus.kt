package br.com.brivomex.android.timeline.model.customer

import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.timeline.model.TimelineStatus

/**
 * Timeline step for a booking that is waiting on analysis; always at position 3.
 */
class TimelineCustomerAnalysisStatus : TimelineStatus {
    override val position: Int
        get() = 3

    override val bookingStatuses: List<BookingStatus>
        get() = listOf(BookingStatus.WAITING_BOOKING_ANALYSIS)

    override val label: String
        get() = "ANALYSIS"
}
