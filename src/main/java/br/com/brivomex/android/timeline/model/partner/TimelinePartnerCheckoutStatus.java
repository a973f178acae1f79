/*
 * Partner timeline step labelled CHECKOUT at position 5, covering only the STARTED booking status,
 * the same as the customer step. Its singleton list cannot be modified by callers.
 */
package br.com.brivomex.android.timeline.model.partner;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Collections;
import java.util.List;

public class TimelinePartnerCheckoutStatus implements TimelineStatus {

    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Collections.singletonList(BookingStatus.STARTED);
    }

    @Override
    public String getLabel() {
        return "CHECKOUT";
    }

    @Override
    public int getPosition() {
        return 5;
    }
}
