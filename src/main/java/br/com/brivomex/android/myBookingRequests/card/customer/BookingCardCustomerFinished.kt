/*
 * Customer card for a finished booking, with no action required.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.util.asBookingDate
import br.com.brivomex.android.util.firstName

class BookingCardCustomerFinished(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    /**
     * The template is filled, in order, with the first name of the booking's userName and the
     * start date from asBookingDate; the template must take exactly these two arguments.
     */
    override val statusText = String.format(context.getString(R.string.finished_status_list_msg), booking.userName.firstName(), booking.bookingStartDate.asBookingDate())

    override val statusColor = R.color.Manatee

    override val statusIcon = R.drawable.img_status_done

    override val isActionRequired: Boolean
        get() = false
}
