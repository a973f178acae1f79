/*
 * Dagger component for the emergency screen, scoped per activity, that combines application-level
 * bindings with EmergencyModule to inject EmergencyActivity.
 */
package br.com.brivomex.android.emergency

import br.com.brivomex.android.di.ApplicationComponent
import br.com.brivomex.android.di.PerActivity
import dagger.Component

@Component(dependencies = [ApplicationComponent::class], modules = [EmergencyModule::class])
@PerActivity
internal interface EmergencyComponent {
    fun inject(activity: EmergencyActivity)
}
