/*
 * Partner timeline step labelled CHECKIN at position 4, covering only WAITING_FOR_WITHDRAWAL, the
 * same as the customer step. The returned singleton list is immutable, so callers cannot change
 * it.
 */
package br.com.brivomex.android.timeline.model.partner;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Collections;
import java.util.List;

public class TimelinePartnerCheckinStatus implements TimelineStatus {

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
