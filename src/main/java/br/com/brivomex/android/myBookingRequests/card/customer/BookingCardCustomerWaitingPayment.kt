/*
 * Customer card for a booking awaiting payment, marked as needing action and drawn with the
 * brand's blue-green color and the payment icon. It is the only card here, besides rate-pending,
 * that supplies an action.
 */
package br.com.brivomex.android.myBookingRequests.card.customer

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.myBookingRequests.card.BookingCard
import br.com.brivomex.android.payment.PaymentActivity

class BookingCardCustomerWaitingPayment(booking: Booking, context: Context) : BookingCardCustomer(booking, context) {

    override val statusText = context.getString(R.string.waiting_payment_status_as_customer)

    override val statusColor = R.color.blue_green_brivomex

    override val statusIcon = R.drawable.img_status_payment_blue

    override val isActionRequired: Boolean
        get() = true

    /**
     * The button label comes from the pay resource. Only the booking id is sent to
     * PaymentActivity, and the intent starts from the card's context when the callback is invoked.
     */
    override val action = BookingCard.BookingAction(context.getString(R.string.pay)) {

        context.startActivity(PaymentActivity.newIntent(context, booking.bookingId))
    }
}
