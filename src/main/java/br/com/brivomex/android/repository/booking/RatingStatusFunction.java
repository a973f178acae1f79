/*
 * Provides one shared RxJava Function, used with map, that relabels a fetched Booking's status. A
 * FINISHED booking whose rating is pending becomes WAITING_FOR_RATING, and any other booking
 * passes through untouched. The function changes the booking it is given and returns that same
 * object.
 */
package br.com.brivomex.android.repository.booking;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;

import io.reactivex.functions.Function;

public final class RatingStatusFunction implements Function {

    public final static RatingStatusFunction INSTANCE = new RatingStatusFunction();

    /**
     * A private constructor leaves INSTANCE as the only instance.
     */
    private RatingStatusFunction() {}

    @Override
    public final Object apply(Object o) throws Exception {
        // Because the Function is raw, a non-Booking input throws ClassCastException here, which
        // map delivers downstream as an error.
        Booking booking = ((Booking) o);

        // Finished bookings that still await a rating become WAITING_FOR_RATING
        if (BookingStatus.FINISHED.equals(booking.getStatus()) && booking.isRatingPending())
            booking.setStatus(BookingStatus.WAITING_FOR_RATING);

        return booking;
    }
}
