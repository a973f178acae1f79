/*
 * Dagger component that injects dependencies into CommonMatchFragment.
 */
package br.com.brivomex.android.match

interface CommonComponent {
    fun inject(fragment: CommonMatchFragment)
}
