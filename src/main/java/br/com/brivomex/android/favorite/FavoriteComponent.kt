/*
 * Declares the injection entry point that fills a FavoriteFragment's dependencies.
 */
package br.com.brivomex.android.favorite

interface FavoriteComponent {
    fun inject(fragment: FavoriteFragment)
}
