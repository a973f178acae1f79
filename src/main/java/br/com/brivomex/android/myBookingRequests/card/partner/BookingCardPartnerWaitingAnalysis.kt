/*
 * Card for a booking awaiting analysis, in orange with the pending icon, but unlike most orange
 * partner cards it does not require action.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking

class BookingCardPartnerWaitingAnalysis(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    /**
     * Uses waiting_analysis, a different string from the timeline_row_waiting_analysis used by
     * BookingCardPartnerWaitingBookingAnalysis.
     */
    override val statusText = context.getString(R.string.waiting_analysis)

    @ColorRes
    override val statusColor = R.color.DarkOrange

    @DrawableRes
    override val statusIcon = R.drawable.img_status_pending

    override val isActionRequired = false

}
