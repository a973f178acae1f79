package br.com.brivomex.android.customViews.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import br.com.brivomex.android.R
import kotlinx.android.synthetic.main.view_error.view.*

/**
 * Error state with a retry button; the screen says what a retry does.
 */
open class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true)
    }

    /**
     * A null listener leaves the retry button doing nothing.
     */
    fun setClickBehavior(listener: View.OnClickListener?) {
        retryButton.setOnClickListener(listener)
    }
}
