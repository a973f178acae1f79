/*
 * Inflates the monthly plan card into this ConstraintLayout and gives it a rounded grey background
 * with the default margin as padding on every side. Tapping the card's button opens
 * MonthlyPlanActivity.
 */
package br.com.brivomex.android.customViews.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.brivomex.android.R
import br.com.brivomex.android.monthlyPlan.MonthlyPlanActivity
import kotlinx.android.synthetic.main.card_monthly_plan.view.*

class MonthlyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.card_monthly_plan, this, true)
        setBackgroundResource(R.drawable.grey_rounded_bg)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.default_margin)
        setPadding(padding, padding, padding, padding)

        setupButton()
    }

    private fun setupButton() {
        monthlyPlanButton.setOnClickListener {
            // The intent comes from MonthlyPlanActivity and is started with the context this view
            // was built with.
            val intent = MonthlyPlanActivity.createIntent(context)
            context.startActivity(intent)
        }
    }
}
