/*
 * Dagger component that builds DriverLicenseOnboardingModule's objects from ApplicationComponent's
 * dependencies and injects them into DriverLicenseOnboardingActivity.
 */
package br.com.brivomex.android.driverLicenseOnboarding

import br.com.brivomex.android.di.ActivityScope
import br.com.brivomex.android.di.ApplicationComponent
import dagger.Component

@Component(
        modules = [DriverLicenseOnboardingModule::class],
        dependencies = [ApplicationComponent::class]
)
@ActivityScope
interface DriverLicenseOnboardingComponent {
    fun inject(activity: DriverLicenseOnboardingActivity)
}
