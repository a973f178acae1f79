/*
 * Builds the partner-side booking timeline in the same way as the customer provider, with partner
 * step objects and partner row classes. The constructor sorts the seven steps in place by
 * getPosition, and getStatuses returns that one ordered list. Rows before and after the current
 * point use fixed classes. The current row is chosen from the booking's status by a switch with
 * eight handled constants, and every other status throws.
 */
package br.com.brivomex.android.timeline.model.providers;

import android.content.Context;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerAnalysisStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerApprovalStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerCheckinStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerCheckoutStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerFinishedStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerPaymentStatus;
import br.com.brivomex.android.timeline.model.partner.TimelinePartnerRequestReceived;
import br.com.brivomex.android.timeline.row.TimelineExtras;
import br.com.brivomex.android.timeline.row.TimelineRow;
import br.com.brivomex.android.timeline.row.partner.TimelineRowCurrentPartnerCheckin;
import br.com.brivomex.android.timeline.row.partner.TimelineRowCurrentPartnerCheckout;
import br.com.brivomex.android.timeline.row.partner.TimelineRowCurrentPartnerPayment;
import br.com.brivomex.android.timeline.row.partner.TimelineRowPartnerNext;
import br.com.brivomex.android.timeline.row.partner.TimelineRowPartnerPrevious;
import br.com.brivomex.android.timeline.row.partner.TimelineRowPartnerWaitingAnalysis;
import br.com.brivomex.android.timeline.row.partner.TimelineRowRequestPartnerCancelled;
import br.com.brivomex.android.timeline.row.partner.TimelineRowRequestPartnerExpired;
import br.com.brivomex.android.timeline.row.partner.TimelineRowRequestPartnerRejected;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TimelinePartnerProvider implements TimelineProvider {

    /**
     * This is a fixed-size Arrays.asList list: it can be sorted in place, but adding or removing
     * throws. Its position in the timeline comes from getPosition, not from the order written
     * here.
     */
    private final List<TimelineStatus> statuses = Arrays.asList(
            new TimelinePartnerApprovalStatus(),
            new TimelinePartnerCheckinStatus(),
            new TimelinePartnerCheckoutStatus(),
            new TimelinePartnerFinishedStatus(),
            new TimelinePartnerPaymentStatus(),
            new TimelinePartnerAnalysisStatus(),
            new TimelinePartnerRequestReceived());

    public TimelinePartnerProvider() {
        // Ascending by getPosition, with ties left in declaration order because Collections.sort
        // is stable.
        Collections.sort(statuses, (o1, o2) -> {
            if (o1.getPosition() > o2.getPosition()) {
                return 1;
            }

            if (o1.getPosition() < o2.getPosition()) {
                return -1;
            }

            return 0;
        });
    }

    @Override
    public List<TimelineStatus> getStatuses() {
        // Returns the provider's own list, not a copy.
        return statuses;
    }

    @Override
    public TimelineRow createPreviousRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context) {
        return new TimelineRowPartnerPrevious(booking, displayStatus, timelineStatus, context);
    }

    @Override
    public TimelineRow createNextRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context) {
        return new TimelineRowPartnerNext(booking, displayStatus, timelineStatus, context);
    }

    @Override
    public TimelineRow createCurrentRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context, TimelineExtras extras) {

        // Unlike the customer provider, there are no cases here for WAITING_ANALYSIS,
        // WAITING_OWNER or WAITING_FOR_RATING, so those statuses reach the default and throw. A
        // null status throws NullPointerException.
        switch (booking.getStatus()) {
            case CANCELLED:
                return new TimelineRowRequestPartnerCancelled(booking, displayStatus, timelineStatus, context);

            case EXPIRED:
                return new TimelineRowRequestPartnerExpired(booking, displayStatus, timelineStatus, context);

            case REJECTED:
                return new TimelineRowRequestPartnerRejected(booking, displayStatus, timelineStatus, context);

            // Waiting for payment and a rejected payment share one row by falling through.
            case WAITING_PAYMENT:
            case PAYMENT_REJECTED:
                return new TimelineRowCurrentPartnerPayment(booking, displayStatus, timelineStatus, context);

            case WAITING_BOOKING_ANALYSIS:
                // Only the booking-analysis row receives extras.
                return new TimelineRowPartnerWaitingAnalysis(booking, displayStatus, timelineStatus, context, extras);

            case WAITING_FOR_WITHDRAWAL:
                return new TimelineRowCurrentPartnerCheckin(booking, displayStatus, timelineStatus, context);

            case STARTED:
                return new TimelineRowCurrentPartnerCheckout(booking, displayStatus, timelineStatus, context);

            default:
                // Unlike the customer provider, this message does not include the status value.
                throw new RuntimeException("Status nao encontrado");
        }
    }
}
