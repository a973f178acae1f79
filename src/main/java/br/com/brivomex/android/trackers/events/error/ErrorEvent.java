/*
 * Analytics event for an error. The message is appended to the name, and the error type's
 * description is sent as the "tipo" parameter.
 */
package br.com.brivomex.android.trackers.events.error;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class ErrorEvent implements AnalyticsEvent {

    private String message;
    private ErrorType type;

    public ErrorEvent(String message, ErrorType type) {
        this.message = message;
        this.type = type;
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> result = new HashMap<>();
        // A null type is reported as "none" instead of failing, so new ErrorEvent("x", null)
        // yields {tipo=none}.
        result.put("tipo", type != null ? type.describe() : "none");
        return result;
    }

    @Override
    public String getName() {
        return "Error: " + message;
    }
}
