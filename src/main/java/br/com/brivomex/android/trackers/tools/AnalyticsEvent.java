package br.com.brivomex.android.trackers.tools;

import java.util.Map;

public interface AnalyticsEvent {
    /**
     * This may return null, as several events here do, so callers must handle that.
     */
    Map<String, Object> getParameters();

    String getName();
}
