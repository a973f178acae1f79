/*
 * Dagger component that injects CollectionFragment from ApplicationComponent bindings plus
 * CollectionModule.
 */
package br.com.brivomex.android.collection

import br.com.brivomex.android.di.ApplicationComponent

import dagger.Component

@Component(dependencies = [ApplicationComponent::class], modules = [CollectionModule::class])
interface CollectionComponent {
    fun inject(fragment: CollectionFragment)
}
