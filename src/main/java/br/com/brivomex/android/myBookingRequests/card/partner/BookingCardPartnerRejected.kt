/*
 * Card for a rejected booking as seen by the partner, in grey with no action to take.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerRejected(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    override val statusText = context.getString(R.string.rejected_status_as_partner)

    @ColorRes
    override val statusColor = R.color.Manatee

    /**
     * Same icon as BookingCardPartnerCancelled; only the status text tells the two cards apart.
     */
    @DrawableRes
    override val statusIcon = R.drawable.img_status_canceled

    override val isActionRequired = false

}
