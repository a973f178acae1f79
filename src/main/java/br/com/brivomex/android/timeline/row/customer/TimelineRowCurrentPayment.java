/*
 * Builds the current timeline row that asks the customer to pay. Its action opens the payment
 * screen for this booking, and the row supplies a fixed title, subtitle and button description.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.payment.PaymentActivity;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRowCurrent;

import io.reactivex.functions.Action;

public class TimelineRowCurrentPayment extends TimelineRowCurrent {

    public TimelineRowCurrentPayment(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    /**
     * Declares throws Exception so its method reference fits RxJava's Action, whose run method may
     * throw.
     */
    private void startPayment() throws Exception {
        context.startActivity(PaymentActivity.newIntent(context, booking.getBookingId()));
    }

    /**
     * Returns a deferred call: the payment screen is launched with the booking's id only when the
     * caller runs the Action.
     */
    @Override
    public Action getAction() {
        return this::startPayment;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getDescription() {
        return "Pagar reserva";
    }

    @Override
    public String getTitle() {
        return "Quase lá...";
    }

    @Override
    public String getSubtitle() {
        return "Para continuar com esta reserva confirme o pagamento:";
    }
}
