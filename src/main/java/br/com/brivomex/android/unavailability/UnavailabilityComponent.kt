/*
 * Declares the injection entry point for UnavailabilityActivity.
 */
package br.com.brivomex.android.unavailability

interface UnavailabilityComponent {
    fun inject(unavailabilityActivity: UnavailabilityActivity)
}
