/*
 * Shows a help banner inside a FrameLayout. An integer code is mapped to a HelpType by ordinal,
 * and that type picks the background, icon, title and fallback message. Also provides a helper
 * that sets view margins from dimension resources.
 */
package br.com.brivomex.android.carRegister

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.brivomex.android.R

fun FrameLayout.applyHelpType(typeCode: Int, message: String? = null) {
    this.visibility = View.VISIBLE

    val type = helpTypeOf(typeCode)
    val group = findViewById<ConstraintLayout>(R.id.helpContainer)
    val margin = group.context.resources.getDimensionPixelOffset(R.dimen.default_margin)

    // Only SOFT_ERROR gets the red background and warning icon; both BANK_SUCCESS and UNKNOWN get
    // green.
    group.setBackgroundResource(if (type == HelpType.SOFT_ERROR) R.drawable.rounded_bg_red else R.drawable.rounded_bg_green)
    group.setPadding(margin, margin, margin, margin)
    findViewById<ImageView>(R.id.helpIcon).setImageDrawable(context.getDrawable(if (type == HelpType.SOFT_ERROR) R.drawable.ic_meerkat_warn else R.drawable.ic_meerkat_check))
    findViewById<TextView>(R.id.helpTitle).text = getHelpTitle(type, context)
    // A null or blank message falls back to the type's default text.
    findViewById<TextView>(R.id.helpText).text = if (message?.isNotBlank() == true) message else getDefaultHelpMessage(type, context)
}

/**
 * A null typeCode and the default both resolve to SOFT_ERROR, ordinal 0.
 */
fun FrameLayout.applyHelpTypeWithDynamicMessage(message: String?, typeCode: Int? = HelpType.SOFT_ERROR.ordinal) =
    applyHelpType(typeCode ?: HelpType.SOFT_ERROR.ordinal, message)

/**
 * An out-of-range index throws and is caught, so code 1 gives BANK_SUCCESS while 3 or -1 give
 * UNKNOWN.
 */
private fun helpTypeOf(code: Int): HelpType = try {
    HelpType.values()[code]
} catch (ex: Exception) {
    HelpType.UNKNOWN
}

/**
 * These when expressions have no else branch, so a new HelpType constant must be added to both of
 * them.
 */
private fun getDefaultHelpMessage(type: HelpType, context: Context): String = context.getString(when (type) {
    HelpType.BANK_SUCCESS -> R.string.bank_save_dialog_message
    HelpType.SOFT_ERROR, HelpType.UNKNOWN -> R.string.error_default
})

private fun getHelpTitle(type: HelpType, context: Context): String = context.getString(when (type) {
    HelpType.SOFT_ERROR -> R.string.ops_text
    HelpType.BANK_SUCCESS -> R.string.confirm_dialog_title
    HelpType.UNKNOWN -> R.string.ops
})

fun View.setMargins(
    @DimenRes left: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes right: Int? = null,
    @DimenRes bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Each null argument leaves its margin unchanged, and a view without MarginLayoutParams is
        // not touched. Pixel sizes are truncated to Int.
        left?.let { leftMargin = context.resources.getDimension(it).toInt() }
        top?.let { topMargin = context.resources.getDimension(it).toInt() }
        right?.let { rightMargin = context.resources.getDimension(it).toInt() }
        bottom?.let { bottomMargin = context.resources.getDimension(it).toInt() }
    }
}
