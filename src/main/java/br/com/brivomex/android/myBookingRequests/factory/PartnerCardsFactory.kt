/*
 * Turns a list of bookings into the cards shown to a partner, with one card class per booking
 * status. The companion function walks the bookings in input order, constructs each card from its
 * booking and the Context, and returns the list with action-required cards ahead of the rest. It
 * matches the customer factory except for the card chosen for a rejected payment.
 */
package br.com.brivomex.android.myBookingRequests.factory

import android.content.Context
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.myBookingRequests.card.BookingCard
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartner
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerCancelled
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerExpired
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerFinished
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerRatePending
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerRejected
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerStarted
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerWaitingAnalysis
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerWaitingBookingAnalysis
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerWaitingForWithdrawal
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerWaitingOwner
import br.com.brivomex.android.myBookingRequests.card.partner.BookingCardPartnerWaitingPayment

class PartnerCardsFactory {

    companion object {
        /**
         * Cards are collected into a mutable list of the partner base type and copied before
         * sorting. Sorting on the negated isActionRequired flag puts the false keys, the
         * action-required cards, first. Because sortedBy is stable, cards keep their input order
         * within each group. A status with no branch throws and discards every card built so far,
         * while an empty input returns an empty list.
         */
        fun createPartnerCards(bookings: List<Booking>, context: Context): List<BookingCard> {
            val partnerCards = mutableListOf<BookingCardPartner>()
            bookings.forEach {
                when (it.status) {
                    BookingStatus.WAITING_OWNER -> partnerCards.add(BookingCardPartnerWaitingOwner(it, context))
                    BookingStatus.WAITING_PAYMENT -> partnerCards.add(BookingCardPartnerWaitingPayment(it, context))
                    BookingStatus.WAITING_BOOKING_ANALYSIS -> partnerCards.add(BookingCardPartnerWaitingBookingAnalysis(it, context))
                    BookingStatus.WAITING_FOR_WITHDRAWAL -> partnerCards.add(BookingCardPartnerWaitingForWithdrawal(it, context))
                    BookingStatus.STARTED -> partnerCards.add(BookingCardPartnerStarted(it, context))
                    BookingStatus.CANCELLED -> partnerCards.add(BookingCardPartnerCancelled(it, context))
                    BookingStatus.REJECTED -> partnerCards.add(BookingCardPartnerRejected(it, context))
                    BookingStatus.EXPIRED -> partnerCards.add(BookingCardPartnerExpired(it, context))
                    BookingStatus.FINISHED -> partnerCards.add(BookingCardPartnerFinished(it, context))
                    BookingStatus.WAITING_FOR_RATING -> partnerCards.add(BookingCardPartnerRatePending(it, context))
                    // Unlike the customer factory, a rejected payment shows the partner the same
                    // card as a booking under analysis, not a waiting-payment card.
                    BookingStatus.WAITING_ANALYSIS,
                    BookingStatus.PAYMENT_REJECTED -> partnerCards.add(BookingCardPartnerWaitingAnalysis(it, context))
                    else -> throw Exception("Booking Status does not exist ${it.status}")
                }
            }
            // Cards that require an action come first
            return partnerCards.toList().sortedBy { !it.isActionRequired }
        }
    }
}
