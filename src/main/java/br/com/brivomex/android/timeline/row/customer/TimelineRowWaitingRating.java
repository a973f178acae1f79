/*
 * Builds the row for a booking waiting to be rated. It only forces the row enabled and takes every
 * other property, including date, icon and labels, from TimelineRow.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

public class TimelineRowWaitingRating extends TimelineRow {

    public TimelineRowWaitingRating(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
