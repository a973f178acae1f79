/*
 * Turns a list of bookings into the cards shown to a customer, choosing one card class per booking
 * status. The single companion function walks the bookings in order, builds each card from its
 * booking and the Context, and returns the cards reordered so that action-required ones lead. No
 * state is kept between calls.
 */
package br.com.brivomex.android.myBookingRequests.factory

import android.content.Context
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.myBookingRequests.card.BookingCard
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomer
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerCancelled
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerExpired
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerFinished
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerRatePending
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerRejected
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerStarted
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerWaitingAnalysis
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerWaitingBookingAnalysis
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerWaitingForWithdrawal
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerWaitingOwner
import br.com.brivomex.android.myBookingRequests.card.customer.BookingCardCustomerWaitingPayment

class CustomerCardsFactory {

    companion object {
        /**
         * Builds every card before sorting, so a single unmapped status throws and no cards are
         * returned at all. The sort key is the negated isActionRequired flag, and false sorts
         * before true. Because sortedBy is stable, input cards A (no action), B (action) and C
         * (action) get keys true, false and false and come out as B, C, A. An empty list yields an
         * empty list.
         */
        fun createCustomerCards(bookings: List<Booking>, context: Context): List<BookingCard> {
            val customerCards = mutableListOf<BookingCardCustomer>()

            bookings.forEach {
                // Each status not listed below reaches the else branch and throws a plain
                // Exception naming that status.
                when (it.status) {
                    BookingStatus.WAITING_OWNER -> customerCards.add(BookingCardCustomerWaitingOwner(it, context))
                    // Rejected payments share the waiting-payment card with bookings that are
                    // still awaiting payment.
                    BookingStatus.WAITING_PAYMENT,
                    BookingStatus.PAYMENT_REJECTED -> customerCards.add(BookingCardCustomerWaitingPayment(it, context))
                    BookingStatus.WAITING_BOOKING_ANALYSIS -> customerCards.add(BookingCardCustomerWaitingBookingAnalysis(it, context))
                    BookingStatus.WAITING_FOR_WITHDRAWAL -> customerCards.add(BookingCardCustomerWaitingForWithdrawal(it, context))
                    BookingStatus.STARTED -> customerCards.add(BookingCardCustomerStarted(it, context))
                    BookingStatus.CANCELLED -> customerCards.add(BookingCardCustomerCancelled(it, context))
                    BookingStatus.REJECTED -> customerCards.add(BookingCardCustomerRejected(it, context))
                    BookingStatus.EXPIRED -> customerCards.add(BookingCardCustomerExpired(it, context))
                    BookingStatus.FINISHED -> customerCards.add(BookingCardCustomerFinished(it, context))
                    BookingStatus.WAITING_FOR_RATING -> customerCards.add(BookingCardCustomerRatePending(it, context))
                    BookingStatus.WAITING_ANALYSIS -> customerCards.add(BookingCardCustomerWaitingAnalysis(it, context))
                    else -> throw Exception("Booking Status does not exist ${it.status}")
                }
            }

            // Cards that require an action come first
            return customerCards.toList().sortedBy { !it.isActionRequired }
        }
    }
}
