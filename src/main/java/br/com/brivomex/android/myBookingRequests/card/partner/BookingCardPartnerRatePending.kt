/*
 * Card that asks the partner for a rating, shown in orange with action required. Its action opens
 * RatingActivity with the user's thumbnail URL, a brand-and-model label, the user's first name,
 * the booking period and the booking id. The two labels are computed getters, so they are built
 * only when the action runs, not when the card is created.
 */
package br.com.brivomex.android.myBookingRequests.card.partner

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.myBookingRequests.card.BookingCard
import br.com.brivomex.android.rating.RatingActivity
import br.com.brivomex.android.util.asFullBookingDate
import br.com.brivomex.android.util.firstName
import br.com.brivomex.android.util.format.FormatSplitCollectString
import java.util.Locale

class BookingCardPartnerRatePending(booking: Booking, context: Context) :
    BookingCardPartner(booking, context) {

    /**
     * Literal text rather than a string resource, so unlike the other cards it is not looked up
     * through context.
     */
    override val statusText = "Avalie o condutor"

    @ColorRes
    override val statusColor = R.color.DarkOrange

    @DrawableRes
    override val statusIcon = R.drawable.img_status_done

    /**
     * The lambda runs only when the action is triggered, and it reads brandAndModel and dateRange
     * at that time.
     */
    override val action = BookingCard.BookingAction("Avaliar") {
        context.startActivity(
            RatingActivity.createIntent(
                context,
                booking.userThumbUrl,
                brandAndModel,
                booking.userName.firstName(),
                dateRange,
                booking.bookingId
            )
        )
    }

    override val isActionRequired = true

    /**
     * Formats with the device default locale, filling the placeholders with the car brand first
     * and then the shortened model.
     */
    private val brandAndModel: String
        get() = String.format(
            Locale.getDefault(),
            context.getString(R.string.brand_and_model_placeholders),
            booking.carBrand,
            booking.carModel.shortenModel()
        )

    /**
     * Puts the full start date and the full end date into the separator_period template, with the
     * start date first.
     */
    private val dateRange: String
        get() = context.getString(R.string.separator_period).format(
            booking.bookingStartDate.asFullBookingDate(),
            booking.bookingEndDate.asFullBookingDate()
        )

    /**
     * Passes the model to splitAndJoin with the whitespace regex \s and the count 3.
     */
    private fun String.shortenModel() = FormatSplitCollectString.splitAndJoin(this, "\\s", 3)

}
