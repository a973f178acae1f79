/*
 * Customer timeline step labelled PAYMENT at position 2, covering WAITING_PAYMENT and
 * PAYMENT_REJECTED, so a booking whose payment was rejected still maps here. Each call returns a
 * new fixed-size list.
 */
package br.com.brivomex.android.timeline.model.customer;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Arrays;
import java.util.List;

public class TimelineCustomerPaymentStatus implements TimelineStatus {

    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Arrays.asList(BookingStatus.WAITING_PAYMENT, BookingStatus.PAYMENT_REJECTED);
    }

    @Override
    public String getLabel() {
        return "PAYMENT";
    }

    @Override
    public int getPosition() {
        return 2;
    }
}
