/*
 * Base for one row in a booking list: it holds a booking and a context, and each subclass supplies
 * the status text, the color and icon resource ids, the amount and flags, plus an optional action.
 */
package br.com.brivomex.android.myBookingRequests.card

import android.content.Context
import br.com.brivomex.android.model.Booking

abstract class BookingCard(val booking: Booking, val context: Context) {

    abstract val statusText: String

    abstract val statusColor: Int

    abstract val statusIcon: Int

    abstract val amount: Double

    abstract val isHighlighted: Boolean

    abstract val isActionRequired: Boolean

    /**
     * Null means the card has no button; when set, the label and callback are meant to be shown
     * and called together.
     */
    open val action: BookingAction? = null

    class BookingAction(val text: String, val action: () -> Unit)
}
