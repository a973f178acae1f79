/*
 * Analytics event sent when the skip action on the driver license step is tapped; it has a fixed
 * name and no parameters, as getParameters returns null.
 */
package br.com.brivomex.android.driverLicenseRegister.tracker;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.util.Map;

public class DriverLicenseSkipActionEvent implements AnalyticsEvent {
    @Override public Map<String, Object> getParameters() {
        return null;
    }

    @Override public String getName() {
        return "Tocou em pular Habilitação";
    }

}
