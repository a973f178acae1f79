/*
 * Dagger component under MeerkatOnboardingScope that combines MeerkatOnboardingModule with
 * ApplicationComponent's bindings to inject the onboarding activity.
 */
package br.com.brivomex.android.meerkatOnboarding

import br.com.brivomex.android.di.ApplicationComponent

import dagger.Component

@MeerkatOnboardingScope
@Component(modules = [(MeerkatOnboardingModule::class)], dependencies = [(ApplicationComponent::class)])
interface MeerkatOnboardingComponent {
    fun inject(meerkatOnboardingActivity: MeerkatOnboardingActivity)

}
