/*
 * Customer card for a booking under analysis: text fetched at construction, DarkOrange with the
 * pending icon, and not marked as needing action.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardCustomerWaitingAnalysis(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.waiting_analysis)

    override val statusColor = R.color.DarkOrange

    override val statusIcon = R.drawable.img_status_pending

    override val isActionRequired: Boolean
        get() = false
}
