package br.com.brivomex.android.unavailability

import br.com.brivomex.android.di.component.ExposedComponent

interface UnavailabilityComponent {
    /**
     * Injects the dependencies of UnavailabilityActivity.
     */
    fun inject(unavailabilityActivity: UnavailabilityActivity)
}
