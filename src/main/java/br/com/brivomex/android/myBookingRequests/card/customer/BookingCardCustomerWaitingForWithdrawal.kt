/*
 * Customer card shown before the car is picked up, marked as needing action.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.util.asBookingDate

class BookingCardCustomerWaitingForWithdrawal(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    /**
     * The start date, formatted by asBookingDate, fills the only slot of the customer-specific
     * waiting-for-withdrawal template.
     */
    override val statusText = String.format(context.getString(R.string.waiting_for_withdraw_status_as_customer), booking.bookingStartDate.asBookingDate())

    override val statusColor = R.color.DarkOrange

    override val statusIcon = R.drawable.img_status_keys_give

    override val isActionRequired: Boolean
        get() = true
}
