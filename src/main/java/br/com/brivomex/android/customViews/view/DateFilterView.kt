/*
 * Shows a chosen date period as "start - end" text, or a disabled layout when no complete range is
 * set. setDateRange switches between the two layouts, and the clear icon switches back to the
 * disabled one before it notifies onClearClick.
 */
package br.com.brivomex.android.customViews.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import br.com.brivomex.android.R
import br.com.brivomex.android.util.asFilterString
import kotlinx.android.synthetic.main.custom_date_filter.view.*
import java.util.Calendar

class DateFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs after the clear icon has already switched the view to its disabled layout; when null,
     * clearing only changes the view.
     */
    var onClearClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_date_filter, this, true)
        setupClearButton()
    }

    private fun showDisabledLayout() {
        disabledLayout.visibility = View.VISIBLE
        enabledLayout.visibility = View.GONE
    }

    private fun setupClearButton() {
        clearImageView.setOnClickListener {
            showDisabledLayout()
            onClearClick?.invoke()
        }
    }

    fun setDateRange(startDate: Calendar?, endDate: Calendar?) {
        when {
            // A range missing either end counts as no range; the old period text stays in
            // periodTextView but is hidden.
            startDate == null -> showDisabledLayout()
            endDate == null -> showDisabledLayout()
            else -> {
                periodTextView.text = "${startDate.time.asFilterString()} - ${endDate.time.asFilterString()}"
                enabledLayout.visibility = View.VISIBLE
                disabledLayout.visibility = View.GONE
            }
        }
    }
}
