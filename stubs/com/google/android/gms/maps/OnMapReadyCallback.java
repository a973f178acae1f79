// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, not usable without Google Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
