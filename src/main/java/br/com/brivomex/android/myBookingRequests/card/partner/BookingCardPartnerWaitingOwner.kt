/*
 * Card for a booking awaiting the owner, shown in orange with the pending icon, and requiring
 * action from the partner.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerWaitingOwner(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    override val isActionRequired = true

    /**
     * No arguments are formatted in, so any format specifiers in this resource would appear
     * literally; the text is fixed at construction.
     */
    override val statusText =
        context.getString(R.string.waiting_owner_status_as_partner)

    @ColorRes
    override val statusColor = R.color.DarkOrange

    @DrawableRes
    override val statusIcon = R.drawable.img_status_pending

}
