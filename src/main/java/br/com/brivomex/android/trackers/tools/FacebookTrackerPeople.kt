/*
 * Passes the signed-in user's id and profile fields to the Facebook app events logger. The other
 * TrackerPeople calls do nothing.
 */
package br.com.brivomex.android.trackers.tools

import android.content.Context
import android.location.Location

import br.com.brivomex.android.model.User
import br.com.brivomex.android.util.asFacebookDate
import br.com.brivomex.android.util.stringToDate

import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.model.LatLng

class FacebookTrackerPeople : TrackerPeople {

    override fun setTrackingEnabled(enabled: Boolean, context: Context?) {}

    override fun trackUserPosition(user: User?, latLng: LatLng?, context: Context?) {}

    override fun setUserProperty(property: String?, value: String?, context: Context?) {}

    override fun identifyUser(user: User?, context: Context?) {
        // Nothing is sent when context is null, even though the context itself is never passed to
        // the logger.
        context?.let {
            AppEventsLogger.setUserID(user?.userId ?: "")
            // Names are split on single spaces, so "Ana Maria Silva" gives first "Ana" and last
            // "Silva", and a one-word name fills both. The birth date is parsed, then reformatted.
            // Any missing field becomes an empty string, and the last five arguments are null.
            AppEventsLogger.setUserData(
                    user?.email ?: "",
                    user?.fullName?.split(" ")?.first() ?: "",
                    user?.fullName?.split(" ")?.last() ?: "",
                    user?.mobile ?: "",
                    user?.birthDate?.stringToDate()?.asFacebookDate() ?: "",
                    null,
                    null,
                    null,
                    null,
                    null)
        }
    }

    override fun trackUserLocation(install: String?, location: Location?, context: Context?) {}
}
