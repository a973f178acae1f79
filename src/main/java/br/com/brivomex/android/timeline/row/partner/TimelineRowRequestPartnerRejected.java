/*
 * End row for a rejected booking in the partner timeline. It is dated by the reject date and
 * disabled.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowRequestPartnerRejected extends TimelineRow {

    public TimelineRowRequestPartnerRejected(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    @Override
    public Date getDate() {
        return booking.getRejectDate();
    }

    @Override
    public int getIconRes() {
        // Uses the same cancel icon as the cancelled row; only the date and the label tell the two
        // apart.
        return R.drawable.img_timeline_cancel;
    }

    @Override
    public String getStatusLabel() {
        return "Reserva negada";
    }

    @Override
    public int getColorRes() {
        // Same error color as the other end rows.
        return R.color.error_timeline;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
