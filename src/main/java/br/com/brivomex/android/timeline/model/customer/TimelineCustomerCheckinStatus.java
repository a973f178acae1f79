/*
 * Customer timeline step labelled CHECKIN at position 4, covering only WAITING_FOR_WITHDRAWAL. It
 * returns an immutable singleton list, so callers cannot add statuses to it or remove them.
 */
package br.com.brivomex.android.timeline.model.customer;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Collections;
import java.util.List;

public class TimelineCustomerCheckinStatus implements TimelineStatus {

    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Collections.singletonList(BookingStatus.WAITING_FOR_WITHDRAWAL);
    }

    @Override
    public String getLabel() {
        return "CHECKIN";
    }

    @Override
    public int getPosition() {
        return 4;
    }
}
