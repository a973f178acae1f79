/*
 * Event whose name matches the Facebook SDK's predefined add-payment-info event, so it is counted
 * as that event.
 */
package br.com.brivomex.android.trackers.events.user;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.util.Map;

public class CreditCardAddedEvent implements AnalyticsEvent {

    @Override
    public Map<String, Object> getParameters() {
        // Returns null, not an empty map.
        return null;
    }

    @Override
    public String getName() {
        return "fb_mobile_add_payment_info";
    }
}
