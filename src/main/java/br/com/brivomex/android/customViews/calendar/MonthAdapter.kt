/*
 * Shows a scrolling list of months, each drawn by a nested seven-column grid that a DayAdapter
 * drives. Binding a month builds and caches its day cells. It then either creates a DayAdapter
 * wired to this adapter's selection events or pushes fresh state into the existing one. The start,
 * end, selected days and selected position or day index live here and are shared by every month.
 * Each DayAdapter event updates that state, rebinds months through notify calls and emits on
 * selectionSubject.
 */
package br.com.brivomex.android.customViews.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R

import io.reactivex.subjects.PublishSubject

import java.util.Calendar

class MonthAdapter(
    private var calendars: List<Calendar>,
    private var selectionType: CustomCalendarView.SelectionType,
    private var selectionStyle: CustomCalendarView.SelectionStyle,
    private var unavailableDates: Map<Calendar, Set<Calendar>>,
    private var unavailableTypes: Map<Calendar, Int>,
    private val minOffset: Int,
    private val maxOffset: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These range endpoints are shared by all months and handed to each DayAdapter when it is
     * created or updated during bind.
     */
    private var startSelection: Calendar? = null
    private var endSelection: Calendar? = null
    /**
     * The same list instance is given to every DayAdapter and returned by getSelectedDays.
     */
    private val selectedDays = mutableListOf<Calendar>()
    /**
     * selectionSubject emits after every selection change, while clearSubject only relays clear
     * requests coming from a DayAdapter.
     */
    private val selectionSubject = PublishSubject.create<Unit>()
    private val clearSubject = PublishSubject.create<Unit>()

    /**
     * -10 is the initial value, and bind compares against it to choose the day index passed to a
     * new DayAdapter.
     */
    private var selectedPosition: Int = -10

    /**
     * The cache is keyed by the month's Calendar, so a month bound again reuses its cell list
     * instead of rebuilding it.
     */
    private val monthDayCache = mutableMapOf<Calendar, List<Calendar?>>()

    /**
     * The scroll listener updates this value but does not trigger a rebind, so a header shows the
     * value read at the moment it was bound.
     */
    private var firstVisiblePosition = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var selectedDayIndex: Int = -1

    override fun getItemCount(): Int {
        return calendars.size
    }

    /**
     * The id is the month's instant in milliseconds, so months with equal instants share an id.
     */
    override fun getItemId(position: Int): Long {
        return calendars[position].timeInMillis
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast works only with a LinearLayoutManager or a subclass of it, and any
                // other manager throws here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val newFirstVisible = layoutManager.findFirstVisibleItemPosition()
                if (firstVisiblePosition != newFirstVisible) {
                    firstVisiblePosition = newFirstVisible
                }
            }
        }
        scrollListener = listener
        // The instance is kept so onDetachedFromRecyclerView can remove this same listener.
        recyclerView.addOnScrollListener(listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cal = calendars[position]

        if (holder is MonthViewHolder) {
            (holder as MonthViewHolder).bind(cal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_month, parent, false)
        return MonthViewHolder(view)
    }

    private val sharedViewPool = RecyclerView.RecycledViewPool()

    /**
     * Each holder keeps its DayAdapter across rebinds, and the event subscriptions are made only
     * once, when that adapter is first created.
     */
    inner class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var dayAdapter: DayAdapter? = null

        fun bind(cal: Calendar) {
            val headerMonth = itemView.findViewById<TextView>(R.id.monthName)
            val monthDividerLine = itemView.findViewById<View>(R.id.monthLine)
            // The first month has no header; the header of the top visible month is hidden
            headerMonth.visibility = when (adapterPosition) {
                0 -> View.GONE
                firstVisiblePosition -> View.INVISIBLE
                else -> View.VISIBLE
            }
            // The divider follows the header, so it is gone for the first month and invisible for
            // the top visible one.
            monthDividerLine.visibility = headerMonth.visibility

            // If getDisplayName returns null, the header text is empty.
            headerMonth.text = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, CustomCalendarView.locale)?.capitalize() ?: ""

            val days = mutableListOf<Calendar?>()
            val calendarCells = if (monthDayCache.containsKey(cal)) {
                monthDayCache[cal] ?: days
            } else {
                // Empty cells before the first day of the month
                val firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK is 1-based, so a month starting on DAY_OF_WEEK 4 gets three null
                // cells, which puts its first day in the fourth column of the grid.
                for (i in 1 until firstDayOfWeek) {
                    days.add(null)
                }

                val currentMonth = cal.get(Calendar.MONTH)
                // Working on a copy leaves cal unchanged, and cal is the cache key.
                val start = Calendar.getInstance(CustomCalendarView.timeZone, CustomCalendarView.locale).apply { time = cal.time }

                // The loop adds one Calendar per day from cal's date until the month changes, so a
                // 30-day month starting on the 1st adds 30 cells after the padding.
                while (currentMonth == start.get(Calendar.MONTH)) {
                    // Each cell gets its own instance, because start keeps advancing.
                    val day = Calendar.getInstance(CustomCalendarView.timeZone, CustomCalendarView.locale).apply { time = start.time }
                    days.add(day)
                    start.add(Calendar.DAY_OF_MONTH, 1)
                }

                monthDayCache[cal] = days
                days
            }

            // Null cells are padding, so these are the first and last real days, used as inclusive
            // bounds that limit the unavailable maps to this month.
            val minMonthDay = calendarCells.firstOrNull { it != null }
            val maxMonthDay = calendarCells.lastOrNull { it != null }

            if (dayAdapter == null) {
                // The unavailable maps are passed sorted. The day index passed is selectedDayIndex
                // when this month is at selectedPosition, -1 while selectedPosition still holds
                // its initial -10, and -10 otherwise.
                val newDayAdapter = DayAdapter(
                    calendarCells,
                    selectionType,
                    selectionStyle,
                    unavailableDates.filterKeys { !it.before(minMonthDay) && !it.after(maxMonthDay) }.toSortedMap(),
                    unavailableTypes.filterKeys { !it.before(minMonthDay) && !it.after(maxMonthDay) }.toSortedMap(),
                    startSelection,
                    endSelection,
                    selectedDays,
                    if (adapterPosition == selectedPosition) selectedDayIndex else if (selectedPosition == -10) -1 else -10,
                    minOffset,
                    maxOffset
                )

                newDayAdapter.setHasStableIds(true)

                // Each range event stores the new endpoint, rebinds every month so all grids
                // redraw the range, then emits on selectionSubject.
                newDayAdapter.onStartSelected().subscribe { start ->
                    setStartSelection(start)
                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                newDayAdapter.onEndSelected().subscribe { end ->
                    setEndSelection(end)
                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                newDayAdapter.onEndCleared().subscribe {
                    setEndSelection(null)
                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                newDayAdapter.onStartCleared().subscribe {
                    setStartSelection(null)
                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                newDayAdapter.onSelectionCleared().subscribe {
                    setStartSelection(null)
                    setEndSelection(null)
                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                // Starting a new range drops the old end, so the range is rebuilt from this day.
                newDayAdapter.onNewStartSelected().subscribe { day ->
                    setStartSelection(day)
                    setEndSelection(null)
                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                // In SINGLE mode the list is emptied first, so it holds at most this one day.
                newDayAdapter.onDaySelected().subscribe { day ->
                    if (selectionType == CustomCalendarView.SelectionType.SINGLE) {
                        selectedDays.clear()
                    }

                    selectedDays.add(day)

                    // SINGLE rebinds every month, since the cleared day may be in another one;
                    // otherwise only this month is rebound.
                    if (selectionType == CustomCalendarView.SelectionType.SINGLE) {
                        notifyDataSetChanged()
                    } else {
                        notifyItemChanged(this@MonthViewHolder.adapterPosition)
                    }
                    getSelectionSubject().onNext(Unit)
                }

                // Only this month is rebound, because the removed day belongs to it.
                newDayAdapter.onDayDeselected().subscribe { day ->
                    selectedDays.remove(day)

                    notifyItemChanged(this@MonthViewHolder.adapterPosition)
                    getSelectionSubject().onNext(Unit)
                }

                newDayAdapter.onClearRequested().subscribe {
                    getClearSubject().onNext(Unit)
                }

                // The chosen month and day index are recorded without a rebind, and bind reads
                // them only when it creates a new DayAdapter.
                newDayAdapter.onDayIndexChanged().subscribe { index ->
                    selectedDayIndex = index
                    setSelectedPosition(this@MonthViewHolder.adapterPosition)
                }

                // The end is the chosen day plus maxOffset days, so a start on the 10th with
                // maxOffset 6 ends on the 16th, rolling into the next month when needed.
                newDayAdapter.onStartWithOffsetSelected().subscribe { day ->
                    startSelection = day

                    val end = Calendar.getInstance(CustomCalendarView.timeZone, CustomCalendarView.locale)
                    end.time = day.time
                    end.add(Calendar.DAY_OF_MONTH, maxOffset)
                    endSelection = end

                    notifyDataSetChanged()
                    getSelectionSubject().onNext(Unit)
                }

                this@MonthViewHolder.dayAdapter = newDayAdapter

                itemView.findViewById<RecyclerView>(R.id.monthDays).apply {
                    // All month grids draw their day views from one pool owned by this adapter, so
                    // a cell from one month can be reused by another.
                    setRecycledViewPool(sharedViewPool)
                    setHasFixedSize(true)
                    setItemViewCacheSize(42)
                    setNestedScrollingEnabled(false)
                    // Seven columns match the week padding built above.
                    layoutManager = GridLayoutManager(itemView.context, 7)
                    adapter = this@MonthViewHolder.dayAdapter
                    itemAnimator = null
                }
            } else {
                // A rebound holder keeps its DayAdapter and only replaces its data, so no new
                // subscriptions are added, and no day index is passed on this path.
                dayAdapter?.let {
                    it.updateData(
                        calendarCells,
                        selectionType,
                        selectionStyle,
                        unavailableDates.filterKeys { key -> !key.before(minMonthDay) && !key.after(maxMonthDay) }.toMap(),
                        unavailableTypes.filterKeys { key -> !key.before(minMonthDay) && !key.after(maxMonthDay) }.toMap(),
                        startSelection,
                        endSelection,
                        selectedDays,
                        minOffset,
                        maxOffset
                    )
                }
            }
        }
    }

    /**
     * The months and settings are replaced, but selection state and monthDayCache are kept, so
     * months already cached reuse their old cells.
     */
    fun updateData(newData: List<Calendar>, selectionType: CustomCalendarView.SelectionType, selectionStyle: CustomCalendarView.SelectionStyle, unavailableDates: Map<Calendar, Set<Calendar>>, unavailableTypes: Map<Calendar, Int>) {
        this.calendars = newData
        this.selectionType = selectionType
        this.selectionStyle = selectionStyle
        this.unavailableDates = unavailableDates
        this.unavailableTypes = unavailableTypes
        notifyDataSetChanged()
    }

    fun getEndSelection(): Calendar? {
        return endSelection
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getSelectionSubject(): PublishSubject<Unit> {
        return selectionSubject
    }

    fun getClearSubject(): PublishSubject<Unit> {
        return clearSubject
    }

    /**
     * The caller gets the live list rather than a copy, so any change it makes reaches every
     * DayAdapter.
     */
    fun getSelectedDays(): MutableList<Calendar> {
        return selectedDays
    }

    fun getStartSelection(): Calendar? {
        return startSelection
    }

    fun setEndSelection(endSelection: Calendar?) {
        this.endSelection = endSelection
    }

    /**
     * onDayIndexChanged sets this value, and bind compares it with each holder's position.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setStartSelection(startSelection: Calendar?) {
        this.startSelection = startSelection
    }

    /**
     * Picked days are cleared before switching, so days chosen under the old type do not carry
     * over, while the start and end selection are kept.
     */
    fun setSelectionType(selectionType: CustomCalendarView.SelectionType) {
        selectedDays.clear()
        this.selectionType = selectionType
        notifyDataSetChanged()
    }
}
