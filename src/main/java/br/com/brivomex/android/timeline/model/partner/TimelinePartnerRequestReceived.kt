/*
 * Describes the partner-side timeline step at position 0, labelled REQUEST, which matches bookings
 * in the WAITING_OWNER status.
 */
package br.com.brivomex.android.timeline.model.partner

import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.timeline.model.TimelineStatus

class TimelinePartnerRequestReceived : TimelineStatus {

    override fun getPosition(): Int
        = 0

    override fun getBookingStatuses(): List<BookingStatus>
        = listOf(BookingStatus.WAITING_OWNER)

    override fun getLabel(): String
        = "REQUEST"
}
