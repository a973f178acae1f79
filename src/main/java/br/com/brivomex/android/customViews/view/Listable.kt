package br.com.brivomex.android.customViews.view

/**
 * An item that a list or picker shows by its label.
 */
interface Listable {
    val label: String?
}
