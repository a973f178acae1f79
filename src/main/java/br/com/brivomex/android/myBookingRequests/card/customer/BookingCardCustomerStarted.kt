/*
 * Customer card for a rental in progress, marked as needing action, in DarkOrange with the
 * key-receive icon.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.util.asBookingDate

class BookingCardCustomerStarted(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    /**
     * The end date, not the start date, fills the template, formatted by asBookingDate.
     */
    override val statusText = String.format(context.getString(R.string.started_status_as_customer), booking.bookingEndDate.asBookingDate())

    override val statusColor = R.color.DarkOrange

    override val statusIcon = R.drawable.img_status_keys_receive

    override val isActionRequired: Boolean
        get() = true
}
