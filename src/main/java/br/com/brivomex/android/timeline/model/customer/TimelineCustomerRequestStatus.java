/*
 * Customer timeline step labelled REQUEST at position 0. It groups WAITING_ANALYSIS with
 * CANCELLED, EXPIRED and REJECTED, so a booking in any of those four statuses maps to this step.
 * Each call returns a new fixed-size list.
 */
package br.com.brivomex.android.timeline.model.customer;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Arrays;
import java.util.List;

public class TimelineCustomerRequestStatus implements TimelineStatus {
    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Arrays.asList(
                BookingStatus.CANCELLED,
                BookingStatus.EXPIRED,
                BookingStatus.REJECTED,
                BookingStatus.WAITING_ANALYSIS
        );
    }

    @Override
    public String getLabel() {
        return "REQUEST";
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
