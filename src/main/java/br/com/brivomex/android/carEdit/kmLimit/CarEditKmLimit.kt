/*
 * Sets up a bottom sheet NumberPicker for choosing a kilometre limit. The picker works on
 * positions in the list from KmLimit and shows that helper's labels in place of the numbers. It
 * starts on the given limit, or on the default when none is given. The check button turns the
 * chosen position back into its limit, emits it, then closes the sheet.
 */
package br.com.brivomex.android.carEdit.kmLimit

import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.bookingPeriod.commonSetup
import br.com.brivomex.android.util.KmLimit
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

fun BottomSheetDialog.setupKmLimitPicker(
    selectedKmLimit: Int?,
    onKmLimitSelectPublishSubject: PublishSubject<Int>
) {
    val kmLimit = KmLimit
    val kmLimits = kmLimit.getKmLimits()
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!.text = context.getString(R.string.car_edit_km_limit_bottom_sheet_title)
    findViewById<NumberPicker>(R.id.kmLimitPicker)!!.minValue = 0
    findViewById<NumberPicker>(R.id.kmLimitPicker)!!.maxValue = kmLimits.lastIndex
    // The starting limit must be in kmLimits, because indexOf returns -1 for a value it cannot
    // find.
    findViewById<NumberPicker>(R.id.kmLimitPicker)!!.value =
        kmLimits.indexOf(selectedKmLimit ?: kmLimit.getDefaultKmLimit())
    // NumberPicker needs at least one label for each position from minValue to maxValue, so the
    // label list must match kmLimits one for one.
    findViewById<NumberPicker>(R.id.kmLimitPicker)!!.displayedValues =
        kmLimit.getKmLimitLabels(context).toTypedArray()
    RxView.clicks(findViewById<Button>(R.id.checkBtn)!!)
        .subscribe {
            onKmLimitSelectPublishSubject.onNext(kmLimits[findViewById<NumberPicker>(R.id.kmLimitPicker)!!.value])
            dismiss()
        }
}
