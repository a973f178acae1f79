/*
 * A tracked event: its name and a parameter map, which may be null.
 */
package br.com.brivomex.android.trackers.tools

interface AnalyticsEvent {
    val parameters: Map<String, Any>?

    val name: String
}
