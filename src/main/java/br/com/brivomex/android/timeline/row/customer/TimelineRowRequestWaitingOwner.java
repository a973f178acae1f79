/*
 * Builds the row for a request awaiting the owner's answer. It only swaps in the waiting icon, the
 * same one the upcoming row uses, and takes date, labels, color and enabled state from
 * TimelineRow.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

public class TimelineRowRequestWaitingOwner extends TimelineRow {

    public TimelineRowRequestWaitingOwner(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_waiting;
    }

}
