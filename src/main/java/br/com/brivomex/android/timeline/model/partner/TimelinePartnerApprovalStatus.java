/*
 * Partner timeline step labelled APPROVAL at position 1, covering CANCELLED, EXPIRED and REJECTED.
 * Unlike the customer step with the same label and position, it does not include WAITING_OWNER.
 */
package br.com.brivomex.android.timeline.model.partner;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Arrays;
import java.util.List;

public class TimelinePartnerApprovalStatus implements TimelineStatus {

    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Arrays.asList(BookingStatus.CANCELLED, BookingStatus.EXPIRED, BookingStatus.REJECTED);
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
