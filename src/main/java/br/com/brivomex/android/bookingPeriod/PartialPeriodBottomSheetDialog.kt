/*
 * Extension functions turn a bottom sheet dialog into an hour picker. The close icon dismisses the
 * dialog. A NumberPicker shows the available hours by index. Confirming emits the chosen Calendar
 * on the returned Observable, then dismisses the dialog.
 */
package br.com.brivomex.android.bookingPeriod

import android.widget.Button
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.asString

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Calendar

fun BottomSheetDialog.commonSetup() {
    RxView.clicks(findViewById<ImageView>(R.id.closeView)!!).subscribe {
        dismiss()
    }
}

fun BottomSheetDialog.setupBookingHourPicker(isStart: Boolean, availableHours: List<Calendar>, selected: Calendar?): Observable<Calendar> {
    val subject = PublishSubject.create<Calendar>()

    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!.text = (if (isStart) context.getString(R.string.start_period_title) else context.getString(R.string.end_period_title)).replace(":", "")
    findViewById<NumberPicker>(R.id.hourPicker)!!.minValue = 0
    // maxValue is the last index, so each picker value maps directly onto a position in
    // availableHours.
    findViewById<NumberPicker>(R.id.hourPicker)!!.maxValue = if (availableHours.isEmpty()) 0 else (availableHours.count() - 1)
    // Preselects the index of selected when it is in the list and otherwise the middle index; for
    // example, five hours and no match gives 5 / 2 = 2.
    findViewById<NumberPicker>(R.id.hourPicker)!!.value = selected?.let { availableHours.indexOf(it).takeIf { index -> index >= 0 } } ?: availableHours.size / 2
    findViewById<NumberPicker>(R.id.hourPicker)!!.displayedValues = if (availableHours.isEmpty()) arrayOf(context.getString(if (isStart) R.string.checkin_not_available else R.string.checkout_not_available))
                                else availableHours.asString().toTypedArray()

    RxView.clicks(findViewById<Button>(R.id.confirmButton)!!).subscribe {
        // An empty list still shows one placeholder entry at index 0, so confirming only dismisses
        // the dialog and emits nothing.
        if (!availableHours.isEmpty()) {
            subject.onNext(availableHours[findViewById<NumberPicker>(R.id.hourPicker)!!.value])
        }
        dismiss()
    }

    return subject
}
