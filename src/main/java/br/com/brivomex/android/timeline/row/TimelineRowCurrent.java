/*
 * Base for the row at the booking's current step. It fixes the icon to the current-step image and
 * the color to DarkOrange, and reports isCurrent as true.
 */
package br.com.brivomex.android.timeline.row;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

public abstract class TimelineRowCurrent extends TimelineRow {

    public TimelineRowCurrent(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    /**
     * These getters return constants, so a subclass that sets iconRes or colorRes changes nothing
     * unless it overrides the getter again.
     */
    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_current;
    }

    @Override
    public int getColorRes() {
        return R.color.DarkOrange;
    }

    @Override
    public boolean isCurrent() {
        return true;
    }
}
