// Stand-in for Google Maps' BitmapDescriptor (play-services-maps, not usable without Google Play services): a
// marker icon, as a drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
