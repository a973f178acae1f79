/*
 * Analytics event with a fixed name and parameter map; the one-argument constructor supplies an
 * empty HashMap.
 */
package br.com.brivomex.android.trackers.events.user

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

class DriverLicenseAddedEvent(override val name: String, private val params: Map<String, Any>) : AnalyticsEvent {
    constructor(name: String) : this(name, HashMap()) {}
    override val parameters: Map<String, Any>
        get() = params
}
