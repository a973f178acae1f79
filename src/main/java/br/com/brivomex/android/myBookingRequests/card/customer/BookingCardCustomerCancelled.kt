/*
 * Customer card for a cancelled booking: the text comes from a string resource fetched at
 * construction, with the Manatee color and no action required.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardCustomerCancelled(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.canceled_status)

    override val statusColor = R.color.Manatee

    override val statusIcon = R.drawable.img_status_canceled

    override val isActionRequired: Boolean
        get() = false
}
