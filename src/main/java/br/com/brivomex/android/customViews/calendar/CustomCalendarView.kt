/*
 * A vertical LinearLayout that lists one month per row in a RecyclerView, backed by a
 * MonthAdapter, with a month/year header and weekday labels above it. setupCalendar must run
 * first: until it does, adapter is null, so the getters return empty lists, null or
 * Observable.just(Unit), and the setters do nothing. The first setupCalendar call builds the
 * adapter, wires the list and its scroll listener, and fills the weekday labels. Later calls only
 * push new months and maps into the same adapter. All Calendars are created with the shared
 * default time zone and pt-BR locale.
 */
package br.com.brivomex.android.customViews.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.getAvailableHours
import br.com.brivomex.android.util.getFirstHour
import io.reactivex.Observable
import kotlinx.android.synthetic.main.custom_calendar_view.view.*
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CustomCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    /**
     * Keys are looked up after getFirstHour, so entries only match when their keys are stored in
     * that same form.
     */
    private lateinit var unavailableMap: Map<Calendar, Set<Calendar>>

    private var adapter: MonthAdapter? = null
    /**
     * One Calendar per displayed month, in adapter order, so the scroll listener can read a month
     * by its adapter position.
     */
    private var months: List<Calendar> = emptyList()

    //region variables Scroll
    private var firstVisiblePosition: Int = 0
    /**
     * Value of scrollBaseline at the moment the first visible position last changed; it stays 0
     * until the first such change.
     */
    private var scrollOffset: Int = 0
    /**
     * Running sum of every vertical dy the list has scrolled, in pixels.
     */
    private var scrollBaseline: Int = 0
    //endregion

    companion object {
        val timeZone: TimeZone = TimeZone.getDefault()
        val locale = Locale("pt", "BR")
    }

    enum class SelectionType {
        RANGE, MULTIPLE, SINGLE, PERIOD
    }

    enum class SelectionStyle {
        ENABLE, DISABLE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_calendar_view, this, true)
        orientation = VERTICAL
    }

    /**
     * Adds a year and then moves to day 1, so a date on day 15 becomes day 1 of the same month one
     * year later.
     */
    private fun getEnd(): Calendar {
        val end = Calendar.getInstance(timeZone, locale)
        end.add(Calendar.YEAR, 1)
        end.set(Calendar.DAY_OF_MONTH, 1)
        return end.getFirstHour()
    }

    private fun getStart(): Calendar {
        val start = Calendar.getInstance(timeZone, locale)
        start.set(Calendar.DAY_OF_MONTH, 1)
        return start.getFirstHour()
    }

    /**
     * Returns a new Calendar holding only the selection's time, so callers get an object separate
     * from the one the adapter returned.
     */
    val endOfPeriod: Calendar? get() {
        return adapter?.getEndSelection()?.run {
            val calendar = Calendar.getInstance(timeZone, locale)
            calendar.time = this.time
            calendar
        }
    }

    fun getFirstAvailableMonthPos(): Int = adapter?.getSelectedPosition() ?: 0

    val onDataChangeObservable get() = adapter?.getSelectionSubject() ?: Observable.just(Unit)

    val onPartialDayClickObservable get() = adapter?.getClearSubject() ?: Observable.just(Unit)

    val selectedDates: List<Calendar> get() {
        return adapter?.getSelectedDays() ?: mutableListOf()
    }

    val startOfPeriod: Calendar? get() {
        return adapter?.getStartSelection()?.run {
            val calendar = Calendar.getInstance(timeZone, locale)
            calendar.time = this.time
            calendar
        }
    }

    /**
     * approveGap and periodInDays reach the adapter only when it is first built; later calls pass
     * the other settings through updateData.
     */
    fun setupCalendar(
        start: Calendar? = null,
        end: Calendar? = null,
        approveGap: Int = 0,
        selectionType: SelectionType = SelectionType.MULTIPLE,
        selectionStyle: SelectionStyle = SelectionStyle.ENABLE,
        unavailableMap: Map<Calendar, Set<Calendar>> = mutableMapOf(),
        unavailableTypeMap: Map<Calendar, Int> = mutableMapOf(),
        periodInDays: Int = 0
    ) {
        this.startDate = start ?: this.getStart()
        this.endDate = end ?: this.getEnd()
        this.unavailableMap = unavailableMap

        val months = mutableListOf<Calendar>()

        val calendar = Calendar.getInstance(CustomCalendarView.timeZone, CustomCalendarView.locale)
        calendar.time = this.startDate.time
        // With the defaults, start is day 1 of this month and end is day 1 of the same month next
        // year, so this adds exactly 12 months. Each entry keeps start's day of month.
        while (calendar < endDate) {
            val oneMonth = Calendar.getInstance(CustomCalendarView.timeZone, CustomCalendarView.locale)
            oneMonth.time = calendar.time
            months.add(oneMonth)
            calendar.add(Calendar.MONTH, 1)
        }
        this.months = months

        // On a repeat call, the list setup, scroll listener and weekday labels from the first call
        // stay as they are.
        adapter?.let {
            it.updateData(months, selectionType, selectionStyle, unavailableMap, unavailableTypeMap)
        } ?: run {
            this.adapter = MonthAdapter(
                months,
                selectionType,
                selectionStyle,
                unavailableMap,
                unavailableTypeMap,
                approveGap,
                periodInDays
            ).apply {
                setHasStableIds(true)
            }

            with(monthsRecyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@CustomCalendarView.adapter
                setItemViewCacheSize(13)
                isNestedScrollingEnabled = false
                itemAnimator = null

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val currentFirstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                        // Refresh the month/year header once the scroll moved far enough past the last change
                        scrollBaseline += dy
                        // A change of first visible row only records the new baseline. The header
                        // then refreshes once the scroll moves 90 px or more further down, or back
                        // above that point. For example, a change at baseline 400 gives offset
                        // 400, and the header updates at 490 or above, or below 400. While offset
                        // is still 0, every scroll event refreshes it.
                        if (firstVisiblePosition != currentFirstVisible) {
                            scrollOffset = scrollBaseline
                            firstVisiblePosition = currentFirstVisible
                        } else if (scrollOffset == 0 || scrollBaseline - scrollOffset >= 90 || scrollBaseline - scrollOffset < 0) {
                            this@CustomCalendarView.months[firstVisiblePosition].run {
                                this@CustomCalendarView.monthName.text = this.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)?.capitalize() ?: ""
                                this@CustomCalendarView.yearTxt.text = this[Calendar.YEAR].toString()
                            }
                        }
                    }
                })
            }

            // shortWeekdays is indexed by Calendar day constants, 1 for Sunday to 7 for Saturday,
            // so the columns start on Sunday and index 0 is skipped.
            val days = DateFormatSymbols(locale).shortWeekdays
            this.firstWeekDay.text = days[1]
            this.secondWeekDay.text = days[2]
            this.thirdWeekDay.text = days[3]
            this.fourthWeekDay.text = days[4]
            this.fifthWeekDay.text = days[5]
            this.sixthWeekDay.text = days[6]
            this.seventhWeekDay.text = days[7]
        }
    }

    fun clearSelectedDates() {
        // Empties the adapter's returned list in place, then redraws every month.
        adapter?.getSelectedDays()?.clear()
        adapter?.notifyDataSetChanged()
    }

    fun getAvailableHours(calendar: Calendar): List<Calendar> {
        // Falls back to the day's own available hours when the map has no entry for that day.
        return this.unavailableMap[calendar.getFirstHour()]?.getAvailableHours() ?: calendar.getAvailableHours()
    }

    fun setPeriod(startOfPeriod: Calendar?, endOfPeriod: Calendar?) {
        adapter?.setEndSelection(endOfPeriod)
        adapter?.setStartSelection(startOfPeriod)
        adapter?.notifyDataSetChanged()
    }

    fun setSelectionType(selectionType: SelectionType) {
        // Unlike setPeriod, this does not call notifyDataSetChanged itself.
        adapter?.setSelectionType(selectionType)
    }
}
