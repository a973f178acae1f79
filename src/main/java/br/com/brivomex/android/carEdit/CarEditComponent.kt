package br.com.brivomex.android.carEdit

import br.com.brivomex.android.di.component.ExposedComponent

/**
 * Declares the injection of CarEditActivity's dependencies.
 */
interface CarEditComponent {
	fun inject(activity: CarEditActivity)
}
