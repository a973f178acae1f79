/*
 * Writes user properties to Firebase Analytics: the tracking flag as "is_partner" and, on
 * identification, the id, name, email, phone and membership date. Each call fetches the
 * FirebaseAnalytics instance from the context and does nothing when context is null. Position,
 * location and generic property calls are ignored.
 */
package br.com.brivomex.android.trackers.tools

import android.content.Context
import android.location.Location

import br.com.brivomex.android.model.User
import br.com.brivomex.android.util.asIsoString

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTrackerPeople: TrackerPeople {

    /**
     * The flag is stored as the text "true" or "false".
     */
    override fun setTrackingEnabled(enabled: Boolean, context: Context?) {
        context?.let {
            FirebaseAnalytics.getInstance(context).setUserProperty(
                "is_partner", 
                enabled.toString()
            )
        }
    }

    override fun trackUserPosition(user: User?, latLng: LatLng?, context: Context?) {}

    override fun setUserProperty(property: String?, value: String?, context: Context?) {}

    override fun identifyUser(user: User?, context: Context?) {
        context?.let {
            FirebaseAnalytics.getInstance(context).setUserProperty(
                "user_uuid", 
                user?.userId ?: ""
            )
            FirebaseAnalytics.getInstance(context).setUserProperty(
                "name",
                user?.fullName ?: ""
            )
            FirebaseAnalytics.getInstance(context).setUserProperty(
                "email",
                user?.email ?: ""
            )
            // Unlike the other fields, a missing phone is passed as null rather than as an empty
            // string.
            FirebaseAnalytics.getInstance(context).setUserProperty(
                "phone",
                user?.mobile
            )
            
            // The membership date is sent as an ISO string, and a null date sends an empty string.
            FirebaseAnalytics.getInstance(context).setUserProperty(
                "creationDate",
                user?.membershipSince?.asIsoString() ?: "")
        }
    }

    override fun trackUserLocation(install: String?, location: Location?, context: Context?) {}
}
