// Stand-in for Google Maps' LatLngBounds (play-services-maps, not usable without Google Play services): the
// corner of a visible region that the app reads.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng northeast;

    public LatLngBounds(LatLng northeast) {
        this.northeast = northeast;
    }
}
