/*
 * Describes one help menu entry by its drawable and colour resource IDs, icon size and click
 * action.
 */
package br.com.brivomex.android.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class HelpMenuItem(
    @DrawableRes
    val iconRes: Int,
    val iconSize: IconSize,
    val name: String,
    @ColorRes
    val textColorRes: Int,
    @DrawableRes
    val backgroundRes: Int,
    val clickAction: ClickAction,
    val url: String = ""
)
