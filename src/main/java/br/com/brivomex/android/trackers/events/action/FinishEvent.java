/*
 * Analytics event recording whether a described flow was completed. The description goes into the
 * event name, and the outcome goes into a single yes/no parameter.
 */
package br.com.brivomex.android.trackers.events.action;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class FinishEvent implements AnalyticsEvent {

    private String description;
    private Boolean finished;

    public FinishEvent(String description, Boolean finished) {
        this.description = description;
        this.finished = finished;
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> result = new HashMap<>();
        // Maps true to "sim" and false to "não", so finished=true yields {finalizou=sim}.
        result.put("finalizou", finished ? "sim" : "não");
        return result;
    }

    @Override
    public String getName() {
        return "Finalizou: " + description;
    }
}
