// Stand-in for Google Maps' MapStyleOptions (play-services-maps, not usable without Google Play services): a style
// colours tiles, which the stand-in map does not draw, so it carries nothing.
package com.google.android.gms.maps.model;

import android.content.Context;

public final class MapStyleOptions {
    private MapStyleOptions() {
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions();
    }
}
