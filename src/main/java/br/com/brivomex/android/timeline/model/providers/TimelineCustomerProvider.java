/*
 * Builds the customer-side booking timeline from seven step objects and a set of row classes. The
 * constructor sorts the steps in place by getPosition, so getStatuses always hands back this
 * instance's single list already in order. The three factory methods turn a booking, its display
 * status, a step and a Context into a row. Rows before and after the current point each use one
 * fixed class whatever the booking status is. The current row's class is chosen from the booking's
 * status, and any status without a case throws.
 */
package br.com.brivomex.android.timeline.model.providers;

import android.content.Context;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerAnalysisStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerApprovalStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerCheckinStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerCheckoutStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerFinishedStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerPaymentStatus;
import br.com.brivomex.android.timeline.model.customer.TimelineCustomerRequestStatus;
import br.com.brivomex.android.timeline.row.TimelineExtras;
import br.com.brivomex.android.timeline.row.TimelineRow;
import br.com.brivomex.android.timeline.row.customer.TimelineRowCurrentCheckin;
import br.com.brivomex.android.timeline.row.customer.TimelineRowCurrentCheckout;
import br.com.brivomex.android.timeline.row.customer.TimelineRowCurrentPayment;
import br.com.brivomex.android.timeline.row.customer.TimelineRowNext;
import br.com.brivomex.android.timeline.row.customer.TimelineRowPrevious;
import br.com.brivomex.android.timeline.row.customer.TimelineRowRequestCancelled;
import br.com.brivomex.android.timeline.row.customer.TimelineRowRequestExpired;
import br.com.brivomex.android.timeline.row.customer.TimelineRowRequestPending;
import br.com.brivomex.android.timeline.row.customer.TimelineRowRequestRejected;
import br.com.brivomex.android.timeline.row.customer.TimelineRowRequestWaitingOwner;
import br.com.brivomex.android.timeline.row.customer.TimelineRowWaitingAnalysis;
import br.com.brivomex.android.timeline.row.customer.TimelineRowWaitingRating;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TimelineCustomerProvider implements TimelineProvider {

    /**
     * Arrays.asList gives a fixed-size list backed by an array, so the in-place sort below works
     * but add or remove would throw UnsupportedOperationException. The order written here does not
     * matter, because the constructor reorders it.
     */
    private final List<TimelineStatus> statuses = Arrays.asList(
            new TimelineCustomerApprovalStatus(),
            new TimelineCustomerCheckinStatus(),
            new TimelineCustomerCheckoutStatus(),
            new TimelineCustomerFinishedStatus(),
            new TimelineCustomerPaymentStatus(),
            new TimelineCustomerRequestStatus(),
            new TimelineCustomerAnalysisStatus());

    public TimelineCustomerProvider() {
        // Sorts in ascending order of getPosition and returns 0 on ties. Collections.sort is
        // stable, so steps with equal positions keep the order they are declared in above. For
        // example, positions 3, 1, 2 come out as 1, 2, 3.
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
        // Returns the field itself, not a copy, so every caller shares this sorted list with the
        // provider.
        return statuses;
    }

    @Override
    public TimelineRow createPreviousRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context) {
        // The booking's status plays no part here: every earlier step gets the same row class.
        return new TimelineRowPrevious(booking, displayStatus, timelineStatus, context);
    }

    @Override
    public TimelineRow createNextRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context) {
        return new TimelineRowNext(booking, displayStatus, timelineStatus, context);
    }

    @Override
    public TimelineRow createCurrentRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context, TimelineExtras extras) {

        // Switching on the booking's status enum throws NullPointerException if getStatus returns
        // null. Eleven constants have a case.
        switch (booking.getStatus()) {
            case CANCELLED:
                return new TimelineRowRequestCancelled(booking, displayStatus, timelineStatus, context);

            case EXPIRED:
                return new TimelineRowRequestExpired(booking, displayStatus, timelineStatus, context);

            // WAITING_ANALYSIS gives the request-pending row. WAITING_BOOKING_ANALYSIS, further
            // down, gives a separate analysis row.
            case WAITING_ANALYSIS:
                return new TimelineRowRequestPending(booking, displayStatus, timelineStatus, context);

            case REJECTED:
                return new TimelineRowRequestRejected(booking, displayStatus, timelineStatus, context);

            case WAITING_OWNER:
                return new TimelineRowRequestWaitingOwner(booking, displayStatus, timelineStatus, context);

            // These two statuses fall through to a single payment row.
            case WAITING_PAYMENT:
            case PAYMENT_REJECTED:
                return new TimelineRowCurrentPayment(booking, displayStatus, timelineStatus, context);

            // This is the only case that passes extras on to the row.
            case WAITING_BOOKING_ANALYSIS:
                return new TimelineRowWaitingAnalysis(booking, displayStatus, timelineStatus, context, extras);

            case WAITING_FOR_WITHDRAWAL:
                return new TimelineRowCurrentCheckin(booking, displayStatus, timelineStatus, context);

            case STARTED:
                return new TimelineRowCurrentCheckout(booking, displayStatus, timelineStatus, context);

            case WAITING_FOR_RATING:
                return new TimelineRowWaitingRating(booking, displayStatus, timelineStatus, context);

            // Any other status ends here. The exception message includes the status so the failing
            // value can be seen.
            default:
                throw new RuntimeException("Status nao encontrado " + booking.getStatus());
        }
    }
}
