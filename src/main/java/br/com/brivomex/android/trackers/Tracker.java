/*
 * Sink contract: each implementation reports an analytics event using the given Android context.
 */
package br.com.brivomex.android.trackers;

import android.content.Context;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

public interface Tracker {
    void track(AnalyticsEvent event, Context context);
}
