/*
 * Formats a distance for display with the default locale's number format. Under 1 km it shows
 * whole meters; from 1 km up it shows kilometers with at most one decimal.
 */
package br.com.brivomex.android.util.format;

import android.content.Context;

import br.com.brivomex.android.R;

import java.text.NumberFormat;

public class DistanceUtils {
    public static String formatDistance(Context context, double distanceInMeters) {
        NumberFormat nf = NumberFormat.getInstance();

        double conversionResult = distanceInMeters / 1000;

        // Example: 850.4 m gives 0.8504, which is below 1, so it shows as 850 meters. 1234 m gives
        // 1.234, which shows as 1.2 km in an English locale. Also 999.6 m stays in this branch and
        // rounds to 1,000 meters.
        if (conversionResult < 1) {
            nf.setMaximumFractionDigits(0);
            return context.getString(R.string.distance_in_meters_placeholder, nf.format(distanceInMeters));
        }

        nf.setMaximumFractionDigits(1);
        return context.getString(R.string.distance_in_kilometers_placeholder, nf.format(conversionResult));
    }
}
