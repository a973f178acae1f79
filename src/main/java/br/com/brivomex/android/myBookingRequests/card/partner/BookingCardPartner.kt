/*
 * Shared base for partner-side booking cards: subclasses set status text, color and icon, while
 * this class fixes highlighting and the amount.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.myBookingRequests.card.BookingCard

abstract class BookingCardPartner(booking: Booking, context: Context) : BookingCard(booking, context) {

    /**
     * Copied from booking once at construction; amount returns this copy rather than rereading the
     * booking.
     */
    private val partnerAmount = booking.partnerAmount

    override val isHighlighted = true

    override val amount: Double
        get() = partnerAmount

}
