/*
 * Builds the row for a cancelled booking, dated by the cancel date. It shows the cancel icon, the
 * error color and a fixed label, and is always disabled.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowRequestCancelled extends TimelineRow {

    public TimelineRowRequestCancelled(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    @Override
    public Date getDate() {
        return booking.getCancelDate();
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_cancel;
    }

    @Override
    public String getStatusLabel() {
        return "Reserva cancelada";
    }

    /**
     * error_timeline is the color shared with the rejected and expired rows. The pending row uses
     * DarkOrange instead.
     */
    @Override
    public int getColorRes() {
        return R.color.error_timeline;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
