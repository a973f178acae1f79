/*
 * Card for a cancelled booking on the partner side, shown with the grey status color and the
 * canceled icon, and needing no action.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerCancelled(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    /**
     * Resolved once when the card is built, so it uses the context's locale at that moment.
     */
    override val statusText = context.getString(R.string.canceled_status)

    @ColorRes
    override val statusColor = R.color.Manatee

    @DrawableRes
    override val statusIcon = R.drawable.img_status_canceled

    override val isActionRequired = false

}
