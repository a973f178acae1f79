/*
 * Builds the row for a denied booking, dated by the reject date. It uses the same cancel icon and
 * error color as the cancelled row, has a fixed label, and is always disabled.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowRequestRejected extends TimelineRow {

    public TimelineRowRequestRejected(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    @Override
    public Date getDate() {
        return booking.getRejectDate();
    }

    /**
     * Shares img_timeline_cancel with the cancelled row, so only the status label and date tell
     * the two apart.
     */
    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_cancel;
    }

    @Override
    public String getStatusLabel() {
        return "Reserva negada";
    }

    @Override
    public int getColorRes() {
        return R.color.error_timeline;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
