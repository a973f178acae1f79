/*
 * Builds a timeline row for a step already done, with a check icon and an evaluation button
 * description. Its date and status label are both chosen from the step's label. The row always
 * reports itself as current, and whether its action applies depends on the booking status.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowPrevious extends TimelineRow {

    public TimelineRowPrevious(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    /**
     * Uses the same label-to-date mapping as the upcoming row; unknown labels return null.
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

    /**
     * ANALYSIS is the only label read from string resources. The other five are fixed text, and
     * any other label gives null.
     */
    @Override
    public String getStatusLabel() {
        switch (status.getLabel()) {
            case "CHECKIN":
                return "Retirada do veículo";
            case "CHECKOUT":
                return "Devolução do veículo";
            case "PAYMENT":
                return "Pagamento recebido";
            case "REQUEST":
                return "Solicitação enviada";
            case "APPROVAL":
                return "Reserva aceita";
            case "ANALYSIS":
                return context.getString(R.string.timeline_row_approved_analysis);
            default:
                return null;
        }
    }

    /**
     * The row is actionable for every booking status except WAITING_OWNER.
     */
    @Override
    public boolean isActionable() {
        return booking.getStatus() != BookingStatus.WAITING_OWNER;
    }

    /**
     * Enabled only for the FINISHED label, which neither switch above handles. So an enabled row
     * has a null date and a null status label.
     */
    @Override
    public boolean isEnabled() {
        return "FINISHED".equals(status.getLabel());
    }

    @Override
    public boolean isCurrent() {
        return true;
    }

    @Override
    public String getDescription() {
        return "Avaliar";
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_check;
    }
}
