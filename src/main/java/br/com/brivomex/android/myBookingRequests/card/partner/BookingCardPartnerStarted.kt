/*
 * Card for a booking in progress on the partner side, shown in orange with the keys-receive icon
 * and flagged as needing action.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.util.asBookingDate

class BookingCardPartnerStarted(
    booking: Booking,
    context: Context
) : BookingCardPartner(booking, context) {

    override val isActionRequired = true

    /**
     * Puts the booking's end date, formatted by asBookingDate, into the template; the start date
     * is not shown on this card.
     */
    override val statusText =
        context.getString(R.string.started_status_as_partner)
            .format(booking.bookingEndDate.asBookingDate())

    @ColorRes
    override val statusColor = R.color.DarkOrange

    @DrawableRes
    override val statusIcon = R.drawable.img_status_keys_receive

}
