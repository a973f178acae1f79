/*
 * Reports the user's identity to Firebase Crashlytics and ignores every other TrackerPeople call,
 * so it can sit in a compound tracker without side effects for those calls.
 */
package br.com.brivomex.android.trackers.tools

import android.content.Context
import android.location.Location

import br.com.brivomex.android.model.User

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTrackerPeople : TrackerPeople {

    override fun setTrackingEnabled(enabled: Boolean, context: Context?) {}

    override fun trackUserPosition(user: User?, latLng: LatLng?, context: Context?) {}

    override fun setUserProperty(property: String?, value: String?, context: Context?) {}

    override fun identifyUser(user: User?, context: Context?) {
        // A null user or null userId sets an empty id, which replaces any id set before.
        FirebaseCrashlytics.getInstance().setUserId(user?.userId ?: "")
    }

    override fun trackUserLocation(install: String?, location: Location?, context: Context?) {}
}
