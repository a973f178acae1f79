/*
 * Card for a booking waiting for withdrawal on the partner side, shown in orange with the
 * keys-give icon and requiring action.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.util.asBookingDate

class BookingCardPartnerWaitingForWithdrawal(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    override val isActionRequired = true

    /**
     * Puts the start date into the template, whereas BookingCardPartnerStarted uses the end date.
     */
    override val statusText =
        context.getString(R.string.waiting_for_withdraw_status_as_partner)
            .format(booking.bookingStartDate.asBookingDate())

    @ColorRes
    override val statusColor = R.color.DarkOrange

    @DrawableRes
    override val statusIcon = R.drawable.img_status_keys_give

}
