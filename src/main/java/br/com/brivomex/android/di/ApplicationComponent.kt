package br.com.brivomex.android.di

import br.com.brivomex.android.di.component.BrivomexApplicationComponent

/**
 * The app graph under the name the Kotlin screen components depend on.
 */
typealias ApplicationComponent = BrivomexApplicationComponent
