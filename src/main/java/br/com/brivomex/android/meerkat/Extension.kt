/*
 * Turns an integer help code into a HelpType and renders it on the capture screen's views.
 * applyRealTimeFeedback and applyHelpType both make their view visible and then map the code
 * through toHelpType, which indexes HelpType by ordinal. applyRealTimeFeedback sets only a title.
 * applyHelpType also restyles the help panel and fills in its icon, title and body. getHelpTitle
 * and getHelpText pick a string resource per type, and any type not listed (INVALID and UNKNOWN
 * included) falls through to the invalid strings. gone hides a view with GONE.
 */
package br.com.brivomex.android.meerkat

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import br.com.brivomex.android.R

/**
 * Helper methods related to the Meerkat scenery.
 */

fun TextView.applyRealTimeFeedback(code: Int) {
  visibility = View.VISIBLE

  val type = code.toHelpType()
  text = type.getHelpTitle(context)
}

fun FrameLayout.applyHelpType(code: Int) {
  visibility = View.VISIBLE

  val type = code.toHelpType()

  val helpLayout = findViewById<ConstraintLayout>(R.id.a0)
  val margin = helpLayout.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
  // Only VALID gets the green background and check icon; every other type, UNKNOWN included, gets
  // the yellow background and the warning icon.
  helpLayout.setBackgroundResource(if (type == HelpType.VALID) R.drawable.rounded_bg_green else R.drawable.rounded_bg_yellow)
  helpLayout.setPadding(margin, margin, margin, margin)

  findViewById<ImageView>(R.id.q2).setImageDrawable(
      context.getDrawable(
          if (type == HelpType.VALID) {
            R.drawable.ic_meerkat_check
          } else {
            R.drawable.ic_meerkat_warn
          }))

  findViewById<TextView>(R.id.u2).text = type.getHelpTitle(context)
  findViewById<TextView>(R.id.t2).text = type.getHelpText(context)
}

/**
 * The code is an ordinal, so 4 maps to TOO_FAR, while -1 or 6 throw ArrayIndexOutOfBoundsException
 * and fall back to UNKNOWN.
 */
private fun Int.toHelpType() = try {
  HelpType.values()[this]
} catch (exception: Exception) {
  HelpType.UNKNOWN
}

private fun HelpType.getHelpText(context: Context) = when (this) {
  HelpType.VALID -> context.getString(R.string.meerkat_success)
  HelpType.SHAKING -> context.getString(R.string.meerkat_shaking)
  HelpType.TOO_FAR -> context.getString(R.string.meerkat_far)
  HelpType.ANALYSING -> context.getString(R.string.meerkat_analysing)
  else -> context.getString(R.string.meerkat_invalid)
}

private fun HelpType.getHelpTitle(context: Context) = when (this) {
  HelpType.VALID -> context.getString(R.string.meerkat_success_title)
  HelpType.SHAKING -> context.getString(R.string.meerkat_shaking_title)
  HelpType.TOO_FAR -> context.getString(R.string.meerkat_far_title)
  HelpType.ANALYSING -> context.getString(R.string.meerkat_analysing)
  else -> context.getString(R.string.meerkat_invalid_title)
}

fun View.gone() {
  visibility = View.GONE
}
