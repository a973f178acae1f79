package br.com.brivomex.android.timeline.model.partner

import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.timeline.model.TimelineStatus

/**
 * Same position, statuses and label as the customer analysis step, used on the partner side.
 */
class TimelinePartnerAnalysisStatus : TimelineStatus {
    override val position: Int
        get() = 3

    override val bookingStatuses: List<BookingStatus>
        get() = listOf(BookingStatus.WAITING_BOOKING_ANALYSIS)

    override val label: String
        get() = "ANALYSIS"
}
