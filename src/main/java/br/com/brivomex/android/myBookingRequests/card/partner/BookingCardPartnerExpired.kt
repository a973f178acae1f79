/*
 * Card for an expired booking on the partner side, shown in grey with the expired icon; it is
 * informational only, so isActionRequired is false.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerExpired(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    /**
     * Plain resource string with no placeholders, fetched once at construction.
     */
    override val statusText = context.getString(R.string.expired_status)

    @ColorRes
    override val statusColor = R.color.Manatee

    @DrawableRes
    override val statusIcon = R.drawable.img_status_expired

    override val isActionRequired = false

}
