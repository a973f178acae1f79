/*
 * Describes the partner-side timeline step for WAITING_BOOKING_ANALYSIS bookings, with the same
 * position and label as the customer step.
 */
package br.com.brivomex.android.timeline.model.partner

import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.timeline.model.TimelineStatus

class TimelinePartnerAnalysisStatus : TimelineStatus {
    override fun getPosition(): Int
        = 3

    override fun getBookingStatuses(): List<BookingStatus>
        = listOf(BookingStatus.WAITING_BOOKING_ANALYSIS)

    override fun getLabel(): String
        = "ANALYSIS"
}
