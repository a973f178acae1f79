/*
 * Timeline row for the partner's vehicle pickup step, always dated by the booking start date. On
 * the start day it shows its own description and returns an action that opens CheckinActivity. On
 * any other day it falls back to the description and action of TimelineRowCurrent.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.checkin.activity.CheckinActivity;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRowCurrent;
import br.com.brivomex.android.util.ExtensionKt;

import io.reactivex.functions.Action;

import java.util.Date;

public class TimelineRowCurrentPartnerCheckin extends TimelineRowCurrent {

    public TimelineRowCurrentPartnerCheckin(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    /**
     * Passes true for both flags, while the check-out row passes false for the third.
     */
    private void startCheckin() throws Exception {
        context.startActivity(CheckinActivity.createIntent(context, booking, true, true));
    }

    /**
     * Recomputed on every call instead of stored, so the result follows the current day whenever
     * getDescription or getAction asks.
     */
    private Boolean isCheckinAvailable() {
        return ExtensionKt.isToday(booking.getBookingStartDate());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getDescription() {
        return isCheckinAvailable() ? "Fazer check-in" : super.getDescription();
    }

    @Override
    public Action getAction() {
        // Uses the same test as getDescription, so the label and the action switch together; the
        // method reference delays the activity launch until the Action runs.
        return isCheckinAvailable() ? this::startCheckin : super.getAction();
    }

    @Override
    public Date getDate() {
        return booking.getBookingStartDate();
    }

    @Override
    public String getSubtitle() {
        return "Verifique a CNH do condutor e faça o check-in antes de entregar as chaves.";
    }

    @Override
    public String getStatusLabel() {
        return "Retirada do veículo";
    }

    @Override
    public boolean isCurrent() {
        // Reports not current, although the class extends TimelineRowCurrent.
        return false;
    }
}
