/*
 * Customer card while the booking awaits the owner: text fetched at construction, DarkOrange with
 * the pending icon, and marked as needing action.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardCustomerWaitingOwner(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.waiting_owner_status_as_customer)

    override val statusColor = R.color.DarkOrange

    override val statusIcon = R.drawable.img_status_pending

    override val isActionRequired: Boolean
        get() = true
}
