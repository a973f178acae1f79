/*
 * Lets the user pick a date range on a calendar, starting from the range in the FilterDTO passed
 * under "FILTER", and hands back an updated copy as the activity result. The filter is read lazily
 * from the intent, and onCreate sets up the toolbar, then the calendar, then the confirm button.
 * Confirming sets RESULT_OK only when the chosen start or end differs from the incoming filter;
 * otherwise the activity just finishes.
 */
package br.com.brivomex.android.dateFilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.calendar.CustomCalendarView
import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.util.getColor
import kotlinx.android.synthetic.main.activity_date_filter.*

class DateFilterActivity : AppCompatActivity(R.layout.activity_date_filter) {
    companion object {
        /**
         * The "FILTER" key must match the one read back in filterDTO and the one used for the
         * returned result.
         */
        fun createIntent(context: Context?, filterDTO: FilterDTO) = Intent(context, DateFilterActivity::class.java).apply {
            putExtra("FILTER", filterDTO)
        }
    }

    // Null when the extra is missing or is not a FilterDTO, so the calendar then gets a null start
    // and end.
    private val filterDTO by lazy { intent.getSerializableExtra("FILTER") as? FilterDTO }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        initCalendar()

        setupConfirmButton()
    }

    private fun initCalendar() {
        calendarView.apply {
            setupCalendar(
                    approveGap = 0,
                    selectionType = CustomCalendarView.SelectionType.RANGE,
                    selectionStyle = CustomCalendarView.SelectionStyle.ENABLE,
                    unavailableMap = mutableMapOf(),
                    unavailableTypeMap = mutableMapOf(),
                    periodInDays = 0)

            val startDate = filterDTO?.startDate
            val endDate = filterDTO?.endDate
            setPeriod(startDate, endDate)
        }
    }

    private fun setupConfirmButton() {
        confirmButton.setOnClickListener {
            // Compares the calendar's current period with the incoming one; when both ends match,
            // no result is set and the caller receives the default canceled result.
            val isStartDateEqual = filterDTO?.startDate == calendarView.startOfPeriod
            val isEndDateEqual = filterDTO?.endDate == calendarView.endOfPeriod
            if (!(isStartDateEqual && isEndDateEqual)) {
                val data = Intent().apply {
                    putExtra("FILTER", filterDTO?.copy(
                            startDate = calendarView.startOfPeriod,
                            endDate = calendarView.endOfPeriod
                    ))
                }
                setResult(Activity.RESULT_OK, data)
            }
            finish()
        }
    }

    private fun setupToolbar() {
        toolbarTitle?.apply {
            text = getString(R.string.activity_date_filter_title)
            setTextColor(getColor(this@DateFilterActivity, R.color.grey_for_text))
        }
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.elevation = 2f
    }
}
