// Stand-in for Google Maps' UiSettings (play-services-maps, not usable without Google Play services). The stand-in
// map shows no my-location button and has no pan, zoom, tilt or rotate gestures to switch.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
