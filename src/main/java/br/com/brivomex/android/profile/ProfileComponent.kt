/*
 * Declares a single injection entry point that supplies dependencies to ProfileFragment.
 */
package br.com.brivomex.android.profile

internal interface ProfileComponent {

    fun inject(fragment: ProfileFragment)
}
