/*
 * Customer card for a booking the other side rejected: the customer-specific text is fetched at
 * construction, with the Manatee color and no action required.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardCustomerRejected(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.rejected_status_as_customer)

    override val statusColor = R.color.Manatee

    override val statusIcon = R.drawable.img_status_canceled

    override val isActionRequired: Boolean
        get() = false
}
