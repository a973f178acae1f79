/*
 * Describes the customer-side timeline step for bookings in WAITING_BOOKING_ANALYSIS, with the
 * label ANALYSIS and position 3.
 */
package br.com.brivomex.android.timeline.model.customer

import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.timeline.model.TimelineStatus

class TimelineCustomerAnalysisStatus : TimelineStatus {
    override fun getPosition(): Int
        = 3

    override fun getBookingStatuses(): List<BookingStatus>
        = listOf(BookingStatus.WAITING_BOOKING_ANALYSIS)

    override fun getLabel(): String
        = "ANALYSIS"
}
