/*
 * Analytics event named "Pulou: " plus the step, "Passo" by default; parameters are null.
 */
package br.com.brivomex.android.trackers.events.action

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

class SkipEvent(private val event: String? = "Passo") : AnalyticsEvent {

    override val name: String
        get() = "Pulou: ${event}"

    override val parameters: Map<String, Any>?
        get() = null

}
