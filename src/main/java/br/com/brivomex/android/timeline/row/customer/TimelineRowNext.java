/*
 * Builds a timeline row for a step not yet reached. It is shown with the waiting icon and dated by
 * the booking field that matches the step's label.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowNext extends TimelineRow {

    public TimelineRowNext(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    /**
     * Maps the display status label to a booking date, for example CHECKIN to the start date and
     * ANALYSIS to the double-check date. Any other label yields null, and a null label makes the
     * string switch throw NullPointerException.
     */
    @Override
    public Date getDate() {
        switch (status.getLabel()) {
            case "CHECKIN":
                return booking.getBookingStartDate();
            case "CHECKOUT":
                return booking.getBookingEndDate();
            case "PAYMENT":
                return booking.getPaidDate();
            case "REQUEST":
                return booking.getRequestDate();
            case "APPROVAL":
                return booking.getAcceptDate();
            case "ANALYSIS":
                return booking.getDoubleCheckDate();
            default:
                return null;
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_waiting;
    }
}
