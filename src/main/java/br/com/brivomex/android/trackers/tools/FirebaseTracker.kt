package br.com.brivomex.android.trackers.tools

import android.content.Context
import android.os.Bundle

import br.com.brivomex.android.trackers.Tracker

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker : Tracker {
    private lateinit var mFireBaseAnalytics: FirebaseAnalytics

    /**
     * Spaces become underscores, then every character other than letters, marks, digits and
     * underscore is dropped. For example, "Acesso: Login" becomes "Acesso_Login".
     */
    private fun String.sanitizeEventName(): String = replace(" ", "_").split(Regex("[^\\p{L}\\p{M}\\p{N}_]")).joinToString("")

    override fun track(analyticsEvent: AnalyticsEvent?, context: Context?) {
        context?.let {
            // Obtain the FirebaseAnalytics instance.
            mFireBaseAnalytics = FirebaseAnalytics.getInstance(it)

            // Unnamed events are skipped. The bundle is always empty, so parameters is never
            // sent from here.
            if (analyticsEvent?.name != null) {
                val bundle = Bundle()
                mFireBaseAnalytics.logEvent(analyticsEvent.name.sanitizeEventName(), bundle)
            }
        }
    }

}
