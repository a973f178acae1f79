/*
 * Customer timeline step labelled CHECKOUT at position 5, covering only the STARTED booking
 * status. The singleton list it returns cannot be modified by callers in any way.
 */
package br.com.brivomex.android.timeline.model.customer;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Collections;
import java.util.List;

public class TimelineCustomerCheckoutStatus implements TimelineStatus {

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
