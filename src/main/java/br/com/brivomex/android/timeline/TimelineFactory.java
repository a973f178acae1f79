package br.com.brivomex.android.timeline;

import android.content.Context;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.model.providers.TimelinePartnerProvider;
import br.com.brivomex.android.timeline.model.providers.TimelineProvider;
import br.com.brivomex.android.timeline.row.TimelineExtras;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the timeline rows of one booking from the provider's steps: the step that covers the
 * booking status is the current row, the steps before it are previous rows and the later ones next
 * rows.
 */
public class TimelineFactory {

    private final TimelineProvider provider;
    private final Booking booking;
    private final Context context;
    private final TimelineExtras extras;

    public TimelineFactory(TimelineProvider provider, Booking booking, Context context, TimelineExtras extras) {
        this.provider = provider;
        this.booking = booking;
        this.context = context;
        this.extras = extras;
    }

    public List<TimelineRow> buildRows() {
        List<TimelineStatus> statuses = provider.getStatuses();
        int current = -1;
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getBookingStatuses().contains(booking.getStatus())) current = i;
        }

        List<TimelineRow> rows = new ArrayList<>();
        for (int i = 0; i < statuses.size(); i++) {
            TimelineStatus status = statuses.get(i);
            // A finished booking has no current row in either provider, nor one waiting for its rating
            // on the partner side: every step is done.
            if (i < current || booking.getStatus() == BookingStatus.FINISHED || (provider instanceof TimelinePartnerProvider
                && booking.getStatus() == BookingStatus.WAITING_FOR_RATING)) {
                rows.add(provider.createPreviousRow(booking, TimelineDisplayStatus.PREVIOUS, status, context));
            } else if (i == current) {
                rows.add(provider.createCurrentRow(booking, TimelineDisplayStatus.ACTUAL, status, context, extras));
            } else {
                rows.add(provider.createNextRow(booking, TimelineDisplayStatus.NEXT, status, context));
            }
        }
        return rows;
    }
}
