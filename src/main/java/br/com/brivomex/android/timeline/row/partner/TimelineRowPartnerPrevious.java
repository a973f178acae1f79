/*
 * Timeline row for a step the partner has already passed, drawn with the check icon and reported
 * as current. It maps the TimelineStatus label to a booking date and a past-tense label through
 * two parallel switches. Unlike the upcoming-step row, it also gives REQUEST a label.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowPartnerPrevious extends TimelineRow {

    public TimelineRowPartnerPrevious(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    @Override
    public boolean isCurrent() {
        return true;
    }

    @Override
    public boolean isActionable() {
        // True for every booking status except WAITING_OWNER.
        return booking.getStatus() != BookingStatus.WAITING_OWNER;
    }

    @Override
    public Date getDate() {

        // Same date mapping as the upcoming-step row: unmatched labels give null, and a null label
        // throws NullPointerException.
        switch (status.getLabel()) {
            case "CHECKIN":
                return booking.getBookingStartDate();

            case "CHECKOUT":
                return booking.getBookingEndDate();

            case "REQUEST":
                return booking.getRequestDate();

            case "APPROVAL":
                return booking.getAcceptDate();

            case "PAYMENT":
                return booking.getPaidDate();

            case "ANALYSIS":
                return booking.getDoubleCheckDate();
        }

        return null;
    }

    @Override
    public String getStatusLabel() {
        // Each of the six date cases has a label, so null comes back only for labels outside them.
        // ANALYSIS takes its text from a string resource; the other cases use literals.
        switch (status.getLabel()) {
            case "CHECKIN":
                return "Retirada do veículo";

            case "CHECKOUT":
                return "Devolução do veículo";

            case "REQUEST":
                return "Solicitação recebida";

            case "APPROVAL":
                return "Reserva aceita";

            case "PAYMENT":
                return "Pagamento recebido";

            case "ANALYSIS":
                return context.getString(R.string.timeline_row_approved_analysis);
        }

        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_check;
    }
}
