/*
 * Sends events to Facebook App Events. Events named PURCHASE become purchase logs valued by their
 * CAR_NUMBER parameter. Every other event is logged by name only, and its parameters are not sent.
 */
package br.com.brivomex.android.trackers.tools;

import android.content.Context;

import br.com.brivomex.android.trackers.Tracker;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class FacebookAnalyticsTracker implements Tracker {
    @Override
    public void track(AnalyticsEvent event, Context context) {
        final AppEventsLogger logger = AppEventsLogger.newLogger(context);
        if ("PURCHASE".equals(event.getName())) {
            // A PURCHASE event without a BigDecimal CAR_NUMBER logs nothing. The currency comes
            // from the device's default locale, for example BRL for pt_BR.
            if (event.getParameters().get("CAR_NUMBER") instanceof BigDecimal) {
                logger.logPurchase(
                        (BigDecimal) event.getParameters().get("CAR_NUMBER"),
                        Currency.getInstance(Locale.getDefault())
                );
            }
        } else {
            logger.logEvent(event.getName());
        }
    }
}
