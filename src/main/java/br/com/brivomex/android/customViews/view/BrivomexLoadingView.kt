/*
 * A FrameLayout that adds one ProgressBar at construction, centred at its natural size.
 * setBackgroundBg simply replaces the view background, and null removes it.
 */
package br.com.brivomex.android.customViews.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Full-area loading overlay: a centred spinner over a background the screen chooses.
 */
class BrivomexLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Added in init, so the spinner sits at index 0, beneath any children inflated into the
        // layout later.
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setBackgroundBg(drawable: Drawable?) {
        background = drawable
    }
}
