/*
 * Contract that TimelineCustomerProvider and TimelinePartnerProvider implement. It supplies an
 * ordered list of timeline steps and builds the row objects for steps before, after and at the
 * booking's current point.
 */
package br.com.brivomex.android.timeline.model.providers;

import android.content.Context;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineExtras;
import br.com.brivomex.android.timeline.row.TimelineRow;

import java.util.List;

public interface TimelineProvider {


    List<TimelineStatus> getStatuses();

    TimelineRow createPreviousRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context);

    TimelineRow createNextRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context);

    /**
     * Only the current-row factory takes extras. The implementations shown pass them on only to
     * the rows for waiting on booking analysis.
     */
    TimelineRow createCurrentRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus timelineStatus, Context context, TimelineExtras extras);
}
