package br.com.brivomex.android.help

import dagger.Component

@Component(modules = [HelpModule::class], dependencies = [BrivomexApplicationComponent::class])
interface HelpComponent {

    fun injectFragment(fragment: HelpFragment)

    fun injectActivity(activity: HelpActivity)
}
