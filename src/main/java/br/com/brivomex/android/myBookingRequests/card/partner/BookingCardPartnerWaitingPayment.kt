/*
 * Card for a booking awaiting payment, in orange and requiring action, with the expired icon
 * reused.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerWaitingPayment(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    override val isActionRequired = true

    override val statusText =
        context.getString(R.string.waiting_payment_status_as_partner)

    @ColorRes
    override val statusColor = R.color.DarkOrange

    /**
     * Same icon as BookingCardPartnerExpired and BookingCardPartnerWaitingBookingAnalysis, so the
     * color and the text are what set this card apart.
     */
    @DrawableRes
    override val statusIcon = R.drawable.img_status_expired

}
