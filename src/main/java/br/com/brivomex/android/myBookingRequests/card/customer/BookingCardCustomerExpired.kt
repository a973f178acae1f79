/*
 * Customer card for an expired booking: the text is fetched from resources when the card is built,
 * with the Manatee color and no action required.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardCustomerExpired(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.expired_status)

    override val statusColor = R.color.Manatee

    override val statusIcon = R.drawable.img_status_expired

    override val isActionRequired: Boolean
        get() = false
}
