/*
 * Timeline row for the partner's vehicle return step, dated by the booking end date. Unlike the
 * check-in row, it always offers its action, which opens CheckinActivity with the third flag set
 * to false.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.checkin.activity.CheckinActivity;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRowCurrent;

import io.reactivex.functions.Action;

import java.util.Date;

public class TimelineRowCurrentPartnerCheckout extends TimelineRowCurrent {

    public TimelineRowCurrentPartnerCheckout(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    /**
     * Uses the same launcher as check-in; only the false third argument to createIntent tells the
     * two apart.
     */
    private void startCheckout() throws Exception {
        context.startActivity(CheckinActivity.createIntent(context, booking, false, true));
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Action getAction() {
        // No date check here, so the action is returned whatever the current day is.
        return this::startCheckout;
    }

    @Override
    public Date getDate() {
        return booking.getBookingEndDate();
    }

    @Override
    public String getDescription() {
        return "Fazer check-out";
    }

    @Override
    public String getSubtitle() {
        return "Receba e confira o veículo e não esqueça de fazer o check-out:";
    }

    @Override
    public boolean isCurrent() {
        return false;
    }
}
