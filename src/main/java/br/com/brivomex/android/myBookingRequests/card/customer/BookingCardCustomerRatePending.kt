/*
 * Customer card asking the customer to rate a finished booking. It is marked as needing action,
 * and its "Avaliar" action opens the rating screen. The car label and period text are built by the
 * private helpers only when the action runs, not when the card is created.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.myBookingRequests.card.BookingCard
import br.com.brivomex.android.rating.RatingActivity
import br.com.brivomex.android.util.asFullBookingDate
import br.com.brivomex.android.util.firstName
import br.com.brivomex.android.util.format.FormatSplitCollectString
import java.util.Locale

class BookingCardCustomerRatePending(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = "Avalie sua experiência"

    override val statusColor = R.color.DarkOrange

    override val statusIcon = R.drawable.img_status_done

    override val isActionRequired: Boolean
        get() = true

    /**
     * The lambda captures the context and booking. A tap passes the partner's thumbnail, the car
     * label, the partner's first name, the period and the booking id to
     * RatingActivity.createIntent, and starts the resulting intent from this context.
     */
    override val action = BookingCard.BookingAction("Avaliar") {

        context.startActivity(RatingActivity.createIntent(context, booking.partnerThumbUrl, formatCarBrandAndModel(), booking.partnerName.firstName(), formatBookingPeriod(), booking.bookingId ))
    }

    /**
     * Both dates go through asFullBookingDate and fill the separator_period template, start first
     * and end second.
     */
    private fun formatBookingPeriod(): String {

        val bookingStartDate = booking.bookingStartDate.asFullBookingDate()

        val bookingEndDate = booking.bookingEndDate.asFullBookingDate()

        return String.format(context.getString(R.string.separator_period), bookingStartDate, bookingEndDate)
    }

    private fun formatCarBrandAndModel(): String {

        // Unlike the other templates here, this one is formatted with the default locale passed
        // explicitly; the brand fills the first slot and the shortened model the second.
        return String.format(Locale.getDefault(), context.getString(R.string.brand_and_model_placeholders), booking.carBrand, shortenCarModel(booking.carModel))
    }

    private fun shortenCarModel(model: String): String {

        // "\\s" is the regex whitespace class once Kotlin unescapes it; the model is split on it,
        // and 3 is passed through to splitAndJoin.
        return FormatSplitCollectString.splitAndJoin(model, "\\s", 3)
    }
}
