/*
 * Partner timeline step labelled FINISHED at position 6, covering FINISHED and WAITING_FOR_RATING,
 * the same as the customer step. Each call builds a new fixed-size list, so elements can be
 * replaced but not added.
 */
package br.com.brivomex.android.timeline.model.partner;

import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import java.util.Arrays;
import java.util.List;

public class TimelinePartnerFinishedStatus implements TimelineStatus {

    @Override
    public List<BookingStatus> getBookingStatuses() {
        return Arrays.asList(
                BookingStatus.FINISHED,
                BookingStatus.WAITING_FOR_RATING
        );
    }

    @Override
    public String getLabel() {
        return "FINISHED";
    }

    @Override
    public int getPosition() {
        return 6;
    }
}
