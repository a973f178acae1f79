/*
 * Fans one event out to several trackers, calling each one in list order with the same event and
 * context.
 */
package br.com.brivomex.android.trackers.tools;

import android.content.Context;

import br.com.brivomex.android.trackers.Tracker;

import java.util.List;

public class CompoundTracker implements Tracker {

    private List<Tracker> trackers;

    public CompoundTracker(List<Tracker> trackers) {
        this.trackers = trackers;
    }

    @Override
    public void track(AnalyticsEvent event, Context context) {
        // A null list makes tracking a no-op. An exception from any tracker stops the ones after
        // it.
        if (trackers == null) {
            return;
        }
        for (Tracker tracker : trackers) {
            tracker.track(event, context);
        }
    }
}
