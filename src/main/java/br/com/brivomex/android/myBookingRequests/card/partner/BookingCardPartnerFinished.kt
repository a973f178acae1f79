/*
 * Card for a finished booking seen by the partner, in grey with the done icon, naming the
 * booking's user and the start date, with no pending action.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.util.asBookingDate
import br.com.brivomex.android.util.firstName

class BookingCardPartnerFinished(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    /**
     * Fills the template's placeholders in order with the user's first name, then the start date
     * formatted by asBookingDate, so the resource must keep that argument order.
     */
    override val statusText = context.getString(R.string.finished_status_list_msg).format(
        booking.userName.firstName(),
        booking.bookingStartDate.asBookingDate()
    )

    @ColorRes
    override val statusColor = R.color.Manatee

    @DrawableRes
    override val statusIcon = R.drawable.img_status_done

    override val isActionRequired = false

}
