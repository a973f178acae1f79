/*
 * Builds bottom sheets for blocking part of a day: a period sheet with start and end hour buttons,
 * and a child hour picker opened from each button. The caller must call setContentView with the
 * matching layout first, because every view is fetched with findViewById and the !! operator
 * throws if it is missing. Each hour picker reports its choice through a PublishSubject.
 * setupPartialPeriod stores that choice in startDate and endDate, which all its click handlers
 * share. Tapping save emits the pair.
 */
package br.com.brivomex.android.unavailabilityCalendar

import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.asString
import br.com.brivomex.android.util.asBookingPeriod
import br.com.brivomex.android.util.asFullString
import br.com.brivomex.android.util.getPossibleEndHours

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Calendar

/**
 * Closes the sheet when its close button is tapped; the layout must contain closeHourPickerBtn.
 */
fun BottomSheetDialog.commonSetup() {
    RxView.clicks(findViewById(R.id.closeHourPickerBtn)!!)
        .subscribe { dismiss() }
}

/**
 * The returned subject emits at most once per save tap and never completes. It replays nothing, so
 * the caller must subscribe before the user saves.
 */
fun BottomSheetDialog.setupHourPicker(isStart: Boolean, availableHours: List<Calendar>, calendar: Calendar?): Observable<Calendar> {
    val observable = PublishSubject.create<Calendar>()
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!.text = if (isStart) {
        context.getString(R.string.start_block_period_title)
    } else {
        context.getString(R.string.end_block_period_title)
    }.replace(":", "")
    findViewById<NumberPicker>(R.id.hourPicker)!!.minValue = 0
    // An empty list still needs one picker slot, index 0, to show the placeholder label.
    findViewById<NumberPicker>(R.id.hourPicker)!!.maxValue = if (availableHours.isNotEmpty()) availableHours.lastIndex else 0
    // If the current value is not in the list, the picker starts in the middle: five hours start
    // at index 2, and an empty list starts at 0.
    findViewById<NumberPicker>(R.id.hourPicker)!!.value = if (calendar != null && availableHours.indexOf(calendar) >= 0) {
        availableHours.indexOf(calendar)
    } else {
        availableHours.size / 2
    }
    // displayedValues must have exactly maxValue - minValue + 1 entries: one placeholder for an
    // empty list, otherwise one label per hour.
    findViewById<NumberPicker>(R.id.hourPicker)!!.displayedValues = if (availableHours.isEmpty()) arrayOf(context.getString(R.string.unavailability_not_available)) else availableHours.asString().toTypedArray()

    RxView.clicks(findViewById(R.id.saveBtn)!!).subscribe {
        // The picker value indexes into availableHours, so the guard avoids reading from an empty
        // list, where index 0 is only the placeholder.
        if (availableHours.isNotEmpty()) observable.onNext(availableHours[findViewById<NumberPicker>(R.id.hourPicker)!!.value])
        dismiss()
    }
    return observable
}

fun BottomSheetDialog.setupPartialPeriod(calendar: Calendar,
                                         availableHours: List<Calendar>): Observable<Pair<Calendar?, Calendar?>> {
    // Only the most recent child picker is tracked; opening another one dismisses it first.
    var currentDialog: BottomSheetDialog? = null
    // Dismisses the previous picker and, while this dialog is showing, opens a new one with the given layout
    val createDialog: (Int) -> BottomSheetDialog? = { layoutRes ->
        currentDialog?.dismiss()
        if (isShowing) {
            currentDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
            currentDialog!!.setContentView(layoutRes)
        }
        currentDialog
    }

    val periodObservable = PublishSubject.create<Pair<Calendar?, Calendar?>>()
    // Both dates live in this closure and are updated by the picker callbacks below.
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    findViewById<TextView>(R.id.dayTxt)!!.text = calendar.time.asFullString()
    findViewById<Button>(R.id.saveBtn)!!.text = context.getString(R.string.add_period)
    // Save and the end button stay disabled until a start hour is chosen.
    findViewById<Button>(R.id.saveBtn)!!.isEnabled = false
    findViewById<LinearLayout>(R.id.endDateBtn)!!.isEnabled = false

    RxView.clicks(findViewById(R.id.closePeriodBtn)!!).subscribe { dismiss() }
    RxView.clicks(findViewById(R.id.startDateBtn)!!)
        .subscribe {
            createDialog(R.layout.bottom_dialog_hour_picker)?.let { bottomSheetDialog ->
                bottomSheetDialog.setupHourPicker(true, availableHours, startDate)
                    .subscribe { calendar ->
                        startDate = calendar
                        // A new start clears the end hour, so it must be picked again from the
                        // hours derived from the new start.
                        endDate = null
                        // This is always false here, because endDate was just cleared.
                        findViewById<Button>(R.id.saveBtn)!!.isEnabled = startDate != null && endDate != null
                        findViewById<LinearLayout>(R.id.endDateBtn)!!.isEnabled = startDate != null
                        findViewById<TextView>(R.id.txtStartDate)!!.text = startDate?.time?.asBookingPeriod() ?: bottomSheetDialog.context.getString(R.string.choose_hour)
                        findViewById<TextView>(R.id.txtEndDate)!!.text = endDate?.time?.asBookingPeriod() ?: bottomSheetDialog.context.getString(R.string.choose_hour)
                    }
                bottomSheetDialog.show()
            }
        }
    RxView.clicks(findViewById(R.id.endDateBtn)!!)
        .subscribe {
            createDialog(R.layout.bottom_dialog_hour_picker)?.let { bottomSheetDialog ->
                bottomSheetDialog.setupHourPicker(false, startDate?.let { availableHours.getPossibleEndHours(it) } ?: ArrayList(), endDate)
                    .subscribe { calendar ->
                        endDate = calendar
                        findViewById<Button>(R.id.saveBtn)!!.isEnabled = startDate != null && endDate != null
                        findViewById<TextView>(R.id.txtEndDate)!!.text = endDate?.time?.asBookingPeriod() ?: bottomSheetDialog.context.getString(R.string.choose_hour)
                    }
                bottomSheetDialog.show()
            }
        }
    RxView.clicks(findViewById(R.id.saveBtn)!!)
        .subscribe {
            // Save is enabled only while both dates are set, so the pair normally carries both.
            periodObservable.onNext(Pair(startDate, endDate))
            dismiss()
        }
    return periodObservable
}
