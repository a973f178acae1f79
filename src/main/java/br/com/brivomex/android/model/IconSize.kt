/*
 * Lists the icon sizes a HelpMenuItem can take, NONE among them.
 */
package br.com.brivomex.android.model

enum class IconSize {
    NONE,
    SMALL,
    LARGE
}
