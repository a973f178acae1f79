/*
 * Event with a fixed name marking that the user asked for a booking.
 */
package br.com.brivomex.android.trackers.events.action;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.util.Map;

public class RequestBookingActionEvent implements AnalyticsEvent {

    @Override
    public Map<String, Object> getParameters() {
        // Returns null, not an empty map, when there are no parameters.
        return null;
    }

    @Override
    public String getName() {
        return "Solicitou reserva";
    }
}
