/*
 * RecyclerView adapter for one month's day cells, in which null entries are blank padding. Binding
 * derives each cell's enabled, selected and background state from the selection fields and the
 * unavailable maps. Clicks never change state here: onDayClick turns a click into one selection
 * event, possibly after a clear request, according to the selection type. The owner then pushes
 * the new state back through updateData, which replaces the fields and redraws.
 */
package br.com.brivomex.android.customViews.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.PeriodType
import br.com.brivomex.android.model.getAvailableHours
import br.com.brivomex.android.util.getFirstHour
import br.com.brivomex.android.util.getLastHour
import br.com.brivomex.android.util.isSameDay

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Calendar

/**
 * The day grid of one month. Null cells are the padding before the first day. A click only reports
 * what it means; MonthAdapter keeps the selection and passes it back through updateData.
 */
class DayAdapter(
    private var days: List<Calendar?>,
    private var selectionType: CustomCalendarView.SelectionType,
    private var selectionStyle: CustomCalendarView.SelectionStyle,
    private var unavailableDates: Map<Calendar, Set<Calendar>>,
    private var unavailableTypes: Map<Calendar, Int>,
    private var startSelection: Calendar?,
    private var endSelection: Calendar?,
    private var selectedDays: List<Calendar>,
    private var selectedDayIndex: Int,
    private var minOffset: Int,
    maxOffset: Int
) : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

    /**
     * Each subject has one Observable accessor at the end of the class. These subjects are hot, so
     * a click made before anyone subscribes is lost.
     */
    private val startSelected = PublishSubject.create<Calendar>()
    private val endSelected = PublishSubject.create<Calendar>()
    private val endCleared = PublishSubject.create<Unit>()
    private val startCleared = PublishSubject.create<Unit>()
    private val selectionCleared = PublishSubject.create<Unit>()
    private val newStartSelected = PublishSubject.create<Calendar>()
    private val daySelected = PublishSubject.create<Calendar>()
    private val dayDeselected = PublishSubject.create<Calendar>()
    private val clearRequested = PublishSubject.create<Unit>()
    private val dayIndexChanged = PublishSubject.create<Int>()
    private val startWithOffsetSelected = PublishSubject.create<Calendar>()

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = days.size

    /**
     * Real days use their millisecond time as the id. Padding cells get -1, -2 and so on from
     * their position, so they never collide with each other or with a time after the epoch.
     */
    override fun getItemId(position: Int): Long = days[position]?.timeInMillis ?: -position - 1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day, parent, false))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val view = holder.itemView as TextView
        val day = days[position]
        // Padding cells are never enabled or selected, and they get empty text and no click
        // listener.
        val enabled = day != null && isSelectable(day)
        val selected = day != null && isSelected(day)
        // Every map lookup in this adapter keys on the day's getFirstHour(), not on the Calendar
        // as it sits in days.
        val type = day?.let { unavailableTypes[it.getFirstHour()] }
        view.text = day?.get(Calendar.DAY_OF_MONTH)?.toString() ?: ""
        view.isEnabled = enabled
        view.setTextColor(ContextCompat.getColor(view.context,
            if (selected) R.color.white else if (enabled) R.color.grey_for_titles else R.color.silver))
        // Disable style marks the days that already have unavailable periods: partial days lighter.
        view.setBackgroundColor(ContextCompat.getColor(view.context, when {
            selected -> R.color.colorAccent
            selectionStyle == CustomCalendarView.SelectionStyle.DISABLE && type != null ->
                if (type == PeriodType.PARTIAL_PERIOD.ordinal || type == PeriodType.BOOKING_PARTIAL_PERIOD.ordinal) R.color.Platinum else R.color.silver
            else -> R.color.transparent
        }))
        view.setOnClickListener(if (day != null && enabled) View.OnClickListener { onDayClick(day) } else null)
        // -1 means no month has reported yet: the first selectable day reports this month.
        if (enabled && selectedDayIndex == -1) {
            selectedDayIndex = position
            // selectedDayIndex is set only here and in the constructor, so this event fires at
            // most once per adapter instance.
            dayIndexChanged.onNext(position)
        }
    }

    /**
     * Days ending before now plus minOffset hours are closed; with enable style so are days left
     * with no free half hour, with disable style the days of a booking.
     */
    private fun isSelectable(day: Calendar): Boolean {
        // With minOffset 24 at 10:00, the limit is 10:00 tomorrow, and a day is closed when its
        // getLastHour() falls before that limit.
        val limit = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, minOffset) }
        if (day.getLastHour().before(limit)) return false
        // Disable style closes only days whose type is the BOOKING ordinal. Days with no entry or
        // with a partial type stay selectable.
        if (selectionStyle == CustomCalendarView.SelectionStyle.DISABLE) return unavailableTypes[day.getFirstHour()] != PeriodType.BOOKING.ordinal
        // In enable style, only an entry whose available hours are empty closes the day. The !=
        // true check makes a missing entry or missing hours count as open.
        return unavailableDates[day.getFirstHour()]?.getAvailableHours()?.isEmpty() != true
    }

    private fun isSelected(day: Calendar): Boolean {
        val start = startSelection
        val end = endSelection
        return when (selectionType) {
            // Calendar.equals compares both the time and the calendar settings, so entries in
            // selectedDays must match the grid's day objects exactly.
            CustomCalendarView.SelectionType.MULTIPLE, CustomCalendarView.SelectionType.SINGLE -> selectedDays.contains(day)
            else -> start != null && (day.isSameDay(start) || end != null && (day.isSameDay(end) || day.after(start) && day.before(end)))
        }
    }

    private fun onDayClick(day: Calendar) {
        // With enable style a day that is only partly free is reported before it is selected.
        if (selectionStyle == CustomCalendarView.SelectionStyle.ENABLE && unavailableDates.containsKey(day.getFirstHour())) {
            clearRequested.onNext(Unit)
        }
        val start = startSelection
        val end = endSelection
        when (selectionType) {
            CustomCalendarView.SelectionType.MULTIPLE, CustomCalendarView.SelectionType.SINGLE ->
                if (selectedDays.contains(day)) dayDeselected.onNext(day) else daySelected.onNext(day)
            // The end is set maxOffset days after the start by the listener.
            CustomCalendarView.SelectionType.PERIOD -> startWithOffsetSelected.onNext(day)
            // Range clicks work as follows. The first click sets the start. Clicking the start
            // again with no end clears it, and a later day sets the end. Clicking the end clears
            // only the end, and clicking the start of a complete range clears both. Any other day,
            // including one before the start or inside the range, begins a new start there.
            CustomCalendarView.SelectionType.RANGE -> when {
                start == null -> startSelected.onNext(day)
                end == null && day.isSameDay(start) -> startCleared.onNext(Unit)
                end == null && day.after(start) -> endSelected.onNext(day)
                end != null && day.isSameDay(end) -> endCleared.onNext(Unit)
                end != null && day.isSameDay(start) -> selectionCleared.onNext(Unit)
                else -> newStartSelected.onNext(day)
            }
        }
    }

    /**
     * Replaces the state wholesale and redraws every cell. selectedDayIndex is left as it is, so
     * the first-day report does not repeat.
     */
    fun updateData(
        days: List<Calendar?>,
        selectionType: CustomCalendarView.SelectionType,
        selectionStyle: CustomCalendarView.SelectionStyle,
        unavailableDates: Map<Calendar, Set<Calendar>>,
        unavailableTypes: Map<Calendar, Int>,
        startSelection: Calendar?,
        endSelection: Calendar?,
        selectedDays: List<Calendar>,
        minOffset: Int,
        maxOffset: Int
    ) {
        this.days = days
        this.selectionType = selectionType
        this.selectionStyle = selectionStyle
        this.unavailableDates = unavailableDates
        this.unavailableTypes = unavailableTypes
        this.startSelection = startSelection
        this.endSelection = endSelection
        this.selectedDays = selectedDays
        this.minOffset = minOffset
        notifyDataSetChanged()
    }

    fun onStartSelected(): Observable<Calendar> = startSelected

    fun onEndSelected(): Observable<Calendar> = endSelected

    fun onEndCleared(): Observable<Unit> = endCleared

    fun onStartCleared(): Observable<Unit> = startCleared

    fun onSelectionCleared(): Observable<Unit> = selectionCleared

    fun onNewStartSelected(): Observable<Calendar> = newStartSelected

    fun onDaySelected(): Observable<Calendar> = daySelected

    fun onDayDeselected(): Observable<Calendar> = dayDeselected

    fun onClearRequested(): Observable<Unit> = clearRequested

    fun onDayIndexChanged(): Observable<Int> = dayIndexChanged

    fun onStartWithOffsetSelected(): Observable<Calendar> = startWithOffsetSelected
}
