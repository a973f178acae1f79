/*
 * Analytics event for a page visit. The page is appended to the name, as in "Acesso: Home", and no
 * parameters are sent.
 */
package br.com.brivomex.android.trackers.events.visit;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.util.Map;

public class VisitEvent implements AnalyticsEvent {

    private String page;

    public VisitEvent(String page) {
        this.page = page;
    }

    @Override
    public String getName() {
        return "Acesso: " + page;
    }

    @Override
    public Map<String, Object> getParameters() {
        return null;
    }
}
