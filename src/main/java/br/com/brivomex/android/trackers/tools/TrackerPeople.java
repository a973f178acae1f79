/*
 * Contract for per-person tracking, alongside the event-level Tracker. Implementations attach
 * identity, properties and positions to a user, and can switch tracking off; each call receives an
 * Android context.
 */
package br.com.brivomex.android.trackers.tools;

import android.content.Context;
import android.location.Location;

import br.com.brivomex.android.model.User;

import com.google.android.gms.maps.model.LatLng;

public interface TrackerPeople {

    void trackUserLocation(String event, Location location, Context context);
    void setTrackingEnabled(boolean enabled, Context context);
    void identifyUser(User user, Context context);
    void setUserProperty(String key, String value, Context context);
    void trackUserPosition(User user, LatLng currentLatLng, Context context);
}
