/*
 * Custom FrameLayout that inflates the empty-list layout into itself when constructed and lets
 * callers attach a click handler to its text view.
 */
package br.com.brivomex.android.match.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import br.com.brivomex.android.R

class EmptyStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until initView finds R.id.emptyStateText; if it stays null, setClickBehavior does
     * nothing.
     */
    private var actionView : TextView? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated with no parent, then added as a child of this FrameLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.car_match_empty_list, null))

        actionView = findViewById(R.id.emptyStateText)
        val mainContainer = findViewById<LinearLayout>(R.id.emptyStateMainContainer)
    }

    fun setClickBehavior(listener: View.OnClickListener) {
        actionView?.setOnClickListener(listener)
    }
}
