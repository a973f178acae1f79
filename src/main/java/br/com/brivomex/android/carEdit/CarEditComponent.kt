/*
 * Declares field injection into CarEditActivity.
 */
package br.com.brivomex.android.carEdit

interface CarEditComponent {
	fun inject(activity: CarEditActivity)
}
