/*
 * Card for a booking under analysis that still needs action from the partner, shown in orange with
 * the expired icon.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerWaitingBookingAnalysis(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    /**
     * Reuses a timeline row string as the status text and fetches it once at construction.
     */
    override val statusText =
        context.getString(R.string.timeline_row_waiting_analysis)

    @ColorRes
    override val statusColor = R.color.DarkOrange

    @DrawableRes
    override val statusIcon = R.drawable.img_status_expired

    /**
     * BookingCardPartnerWaitingAnalysis leaves this false, so this flag is what separates the two
     * analysis cards.
     */
    override val isActionRequired = true

}
