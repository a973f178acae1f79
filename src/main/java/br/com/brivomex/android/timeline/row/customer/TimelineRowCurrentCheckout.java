/*
 * Builds the current timeline row for returning the vehicle, the counterpart of the check-in row.
 * It uses the same meeting-point address subtitle and title but is dated by the booking end. The
 * status label is not overridden, so it comes from TimelineRowCurrent, as do the action,
 * description and current flag.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRowCurrent;

import io.reactivex.functions.Action;

import java.util.Date;
import java.util.Locale;

public class TimelineRowCurrentCheckout extends TimelineRowCurrent {

    public TimelineRowCurrentCheckout(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context){
        super(booking, status, timelineStatus, context);
    }

    @Override
    public Action getAction() {
        return super.getAction();
    }

    @Override
    public String getDescription() {
        return super.getDescription();
    }

    /**
     * Formats the address the same way as the check-in row: street, district and city are fed to
     * the address_separators resource in the default locale.
     */
    @Override
    public String getSubtitle() {
        return String.format(Locale.getDefault(), context.getString(R.string.address_separators),
                booking.getCarLocation().getStreet(), booking.getCarLocation().getDistrict(), booking.getCarLocation().getCity());
    }

    @Override
    public Date getDate() {
        return booking.getBookingEndDate();
    }

    @Override
    public boolean isCurrent() {
        return super.isCurrent();
    }

    @Override
    public String getTitle() {
        return "Ponto de encontro";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
