/*
 * Customer card reusing the timeline's waiting-analysis text and the expired icon. Unlike the
 * plain waiting-analysis card, it is marked as needing action.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardCustomerWaitingBookingAnalysis(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.timeline_row_waiting_analysis)

    override val statusColor = R.color.DarkOrange

    override val statusIcon = R.drawable.img_status_expired

    override val isActionRequired: Boolean
        get() = true
}
