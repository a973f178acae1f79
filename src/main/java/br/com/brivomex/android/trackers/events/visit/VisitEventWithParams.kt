/*
 * Builds an analytics event whose name is the given event prefixed with "Acesso: " and whose
 * parameters hold the step and the finished flag as strings.
 */
package br.com.brivomex.android.trackers.events.visit

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

class VisitEventWithParams(private val event: String,
                       private val step: Int,
                       private val finished: Boolean): AnalyticsEvent {

    override val parameters: Map<String, Any>? get() =
            mapOf("step" to step.toString(), "finalizou" to finished.toString())

    override val name: String get() = "Acesso: $event"
}
