/*
 * Shows a help panel inside a FrameLayout and fills it for one HelpType. The type is decoded from
 * an integer id. Background, icon, title and default text all depend on that type. A
 * caller-supplied message replaces the default text unless it is null or blank.
 */
package br.com.brivomex.android.email_confirmation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.brivomex.android.R

/**
 * typeId is a HelpType ordinal. The layout must contain helpContainer, helpImage, helpTitle and
 * helpText, or the lookups below fail with a NullPointerException.
 */
fun FrameLayout.applyHelpType(typeId: Int, message: String? = null) {
    visibility = View.VISIBLE

    val helpType = typeId.toHelpType()

    val constraintLayout = this.findViewById<ConstraintLayout>(R.id.helpContainer)

    val padding = constraintLayout.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
    // Only SOFT_ERROR gets the red background; every other type, UNKNOWN included, gets green.
    constraintLayout.setBackgroundResource(when (helpType) {
        HelpType.SOFT_ERROR -> R.drawable.rounded_bg_red
        else -> R.drawable.rounded_bg_green
    })
    // Applied after the background, because setting a background drawable can replace the view's
    // padding.
    constraintLayout.setPadding(padding, padding, padding, padding)

    val image = this.findViewById<ImageView>(R.id.helpImage)
    image.setImageDrawable(context.getDrawable(when (helpType) {
        HelpType.SOFT_ERROR -> R.drawable.ic_meerkat_warn
        else -> R.drawable.ic_meerkat_check
    }))

    this.findViewById<TextView>(R.id.helpTitle).let {
        it.text = helpType.getHelpTitle(context)
    }
    this.findViewById<TextView>(R.id.helpText).let {
        // Both null and "   " fall back to the type's default text.
        it.text = message.takeIf { !it.isNullOrBlank() } ?: helpType.getHelpMessage(context)
    }
}

fun FrameLayout.applyHelpTypeWithDynamicMessage(message: String?){
    // Always uses SOFT_ERROR, so the panel is red with the warning icon. A blank message shows
    // error_default.
    applyHelpType(HelpType.SOFT_ERROR.ordinal, message)
}

// Out-of-range ids fall back to UNKNOWN
private fun Int.toHelpType() = try {
    // A negative id such as -1 throws as well, so -1 and 5 both give UNKNOWN, while 2 gives
    // EMAIL_CONFIRMED.
    HelpType.values()[this]
} catch (e: Exception) {
    HelpType.UNKNOWN
}

private fun HelpType.getHelpMessage(context: Context) = context.getString(when (this) {
    HelpType.SUCCESS_CHANGED_EMAIL -> R.string.success_on_change_email_message
    // SOFT_ERROR and UNKNOWN share the same default text but have different titles.
    HelpType.SOFT_ERROR ,
    HelpType.UNKNOWN -> R.string.error_default
    HelpType.EMAIL_CONFIRMED -> R.string.confirm_dialog_message
    HelpType.RESEND_EMAIL  -> R.string.email_sent_with_success_message
})

private fun HelpType.getHelpTitle(context: Context) = context.getString(when (this) {
    HelpType.SOFT_ERROR -> R.string.ops_text
    HelpType.RESEND_EMAIL  -> R.string.email_sent_with_success_title
    HelpType.EMAIL_CONFIRMED  -> R.string.confirm_dialog_title
    HelpType.SUCCESS_CHANGED_EMAIL -> R.string.success_on_change_email_title
    HelpType.UNKNOWN -> R.string.ops
})
