// Stand-in for Google Maps' MapsInitializer (play-services-maps, not usable without Google Play services): the
// stand-in map needs nothing set up first.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
