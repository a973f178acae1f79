/*
 * Declares the Dagger component that injects the price-registration fragment from its module and
 * the application-wide component.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import br.com.brivomex.android.di.ApplicationComponent
import dagger.Component

@Component(modules = [KRegisterCarPriceModule::class], dependencies = [ApplicationComponent::class]
)
interface KRegisterCarPriceComponent {
    fun inject(fragment: KRegisterCarPriceFragment)
}
