package br.com.brivomex.android.bio

import br.com.brivomex.android.di.component.BrivomexApplicationComponent
import dagger.Component

/**
 * CloudUserRepository, ThreadExecutor and PostExecutionThread are not provided by BioModule, so
 * BrivomexApplicationComponent must expose them.
 */
@BioScope
@Component(dependencies = [(BrivomexApplicationComponent::class)], modules = [(BioModule::class)])
interface BioComponent {
    fun inject(bioActivity: BioActivity)
}
