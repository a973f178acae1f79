/*
 * End row for an expired booking in the partner timeline. It has the expired icon and the error
 * color and is disabled.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowRequestPartnerExpired extends TimelineRow {

    public TimelineRowRequestPartnerExpired(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    @Override
    public Date getDate() {
        // Dated by the request date, because no expiry date is read here.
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
        // Returns false, the same as the cancelled and rejected rows.
        return false;
    }
}
