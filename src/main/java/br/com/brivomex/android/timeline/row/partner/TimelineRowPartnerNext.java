/*
 * Timeline row for a step the partner has not reached yet, always drawn with the waiting icon.
 * getDate and getStatusLabel each pick their result by the TimelineStatus label string. Their two
 * switches must be changed together whenever a status is added.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.Date;

public class TimelineRowPartnerNext extends TimelineRow {

    public TimelineRowPartnerNext(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    @Override
    public Date getDate() {

        // A label that matches none of the six cases gives a null date; a null label throws
        // NullPointerException, as a Java string switch does.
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
        // REQUEST has a date above but no case here, so REQUEST and any unknown label return null.
        // ANALYSIS is the only case that reads its text from string resources through the context.
        switch (status.getLabel()) {
            case "CHECKIN":
                return "Retirada do veículo";

            case "CHECKOUT":
                return "Devolução do veículo";

            case "APPROVAL":
                return "Pendente de aprovação";

            case "PAYMENT":
                return "Aguardando pagamento";

            case "ANALYSIS":
                return context.getString(R.string.timeline_row_waiting_analysis_next);
        }

        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_waiting;
    }
}
