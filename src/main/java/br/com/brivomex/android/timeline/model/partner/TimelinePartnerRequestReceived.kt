package br.com.brivomex.android.timeline.model.partner

import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.timeline.model.TimelineStatus

class TimelinePartnerRequestReceived : TimelineStatus {

    /**
     * First step (position 0); bookings waiting on the owner map here.
     */
    override val position: Int
        get() = 0

    override val bookingStatuses: List<BookingStatus>
        get() = listOf(BookingStatus.WAITING_OWNER)

    override val label: String
        get() = "REQUEST"
}
