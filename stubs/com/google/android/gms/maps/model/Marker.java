// Stand-in for Google Maps' Marker (play-services-maps, not usable without Google Play services): shown as its
// icon, a child view of the MapView that has this marker as its tag and its title as content description.
package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {
    private final ImageView icon;
    private final LatLng position;
    private final String title;

    public Marker(ImageView icon, MarkerOptions options) {
        this.icon = icon;
        position = options.position;
        title = options.title;
        if (options.icon != null) icon.setImageResource(options.icon.resourceId);
        icon.setContentDescription(title);
        icon.setTag(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        if (icon.getParent() != null) ((ViewGroup) icon.getParent()).removeView(icon);
    }
}
