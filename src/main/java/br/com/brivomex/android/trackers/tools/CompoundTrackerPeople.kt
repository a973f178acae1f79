/*
 * Combines several people trackers behind one TrackerPeople. Each of the five methods passes its
 * arguments unchanged to every tracker in the list, in list order, so a caller can hold one
 * instance and reach all back ends at once. An empty list makes every call do nothing.
 */
package br.com.brivomex.android.trackers.tools

import android.content.Context
import android.location.Location

import br.com.brivomex.android.model.User

import com.google.android.gms.maps.model.LatLng

class CompoundTrackerPeople(private val trackers: List<TrackerPeople>) : TrackerPeople {

    override fun setTrackingEnabled(enabled: Boolean, context: Context?) {
        // Calls run synchronously. If one tracker throws, the exception leaves this loop, and the
        // trackers after it are not called for that event.
        for (tracker in trackers) {
            tracker.setTrackingEnabled(enabled, context)
        }
    }

    override fun trackUserPosition(user: User?, latLng: LatLng?, context: Context?) {
        for (tracker in trackers) {
            tracker.trackUserPosition(user, latLng, context)
        }
    }

    override fun setUserProperty(property: String?, value: String?, context: Context?) {
        for (tracker in trackers) {
            tracker.setUserProperty(property, value, context)
        }
    }

    override fun identifyUser(user: User?, context: Context?) {
        for (tracker in trackers) {
            tracker.identifyUser(user, context)
        }
    }

    override fun trackUserLocation(install: String?, location: Location?, context: Context?) {
        for (tracker in trackers) {
            tracker.trackUserLocation(install, location, context)
        }
    }
}
