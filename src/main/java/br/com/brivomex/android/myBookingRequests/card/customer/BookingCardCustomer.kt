/*
 * Customer-side base: the amount is read from the booking when the card is built, and every
 * customer card reports itself as never highlighted.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.myBookingRequests.card.BookingCard

abstract class BookingCardCustomer(booking: Booking, context: Context) : BookingCard(booking, context) {

    override val amount = booking.amount

    override val isHighlighted: Boolean
        get() = false
}
