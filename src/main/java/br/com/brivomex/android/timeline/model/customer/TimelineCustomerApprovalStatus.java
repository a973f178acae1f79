/*
 * Customer timeline step labelled APPROVAL at position 1, matching only the WAITING_OWNER booking
 * status. The list is an immutable singleton, so any attempt to add statuses to it throws.
 */
package br.com.brivomex.android.timeline.model.customer;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Collections;
import java.util.List;

public class TimelineCustomerApprovalStatus implements TimelineStatus {

    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Collections.singletonList(BookingStatus.WAITING_OWNER);
    }

    @Override
    public String getLabel() {
        return "APPROVAL";
    }

    @Override
    public int getPosition() {
        return 1;
    }
}
