/*
 * Dagger component that builds on the application component with HelpModule to inject the help
 * fragment and activity.
 */
package br.com.brivomex.android.help

import br.com.brivomex.android.di.component.BrivomexApplicationComponent
import dagger.Component

@Component(modules = [HelpModule::class], dependencies = [BrivomexApplicationComponent::class])
interface HelpComponent {

    fun injectFragment(fragment: HelpFragment)

    fun injectActivity(activity: HelpActivity)
}
