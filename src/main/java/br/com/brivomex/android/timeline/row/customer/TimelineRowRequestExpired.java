/*
 * Builds the row for a booking request that expired, dated by the request date rather than a
 * dedicated date. It shows the expired icon, the error color and a fixed label, and stays
 * disabled.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowRequestExpired extends TimelineRow {

    public TimelineRowRequestExpired(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    /**
     * Reads the same field that the upcoming and previous rows use for the REQUEST label.
     */
    @Override
    public Date getDate() {
        return booking.getRequestDate();
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_expired;
    }

    @Override
    public String getStatusLabel() {
        return "Reserva expirada";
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
