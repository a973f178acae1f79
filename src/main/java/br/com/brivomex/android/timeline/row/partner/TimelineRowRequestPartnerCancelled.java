/*
 * End row for a cancelled booking in the partner timeline. It is dated by the cancel date, drawn
 * with the cancel icon and error color, and disabled.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowRequestPartnerCancelled extends TimelineRow {

    public TimelineRowRequestPartnerCancelled(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    @Override
    public Date getDate() {
        // The cancel date comes from the booking as it is, so if the booking has none this returns
        // null.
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

    @Override
    public int getColorRes() {
        return R.color.error_timeline;
    }

    @Override
    public boolean isEnabled() {
        // Returns false, where the check-in and check-out rows return true.
        return false;
    }
}
