/*
 * Fills an installment-picker bottom sheet. A NumberPicker shows each installment's formatted
 * value and starts on the current installment. On save, the installment at the picked index is
 * published and the sheet closes. The picker's value is an index into installmentList, so the
 * labels and the list must stay in the same order.
 */
package br.com.brivomex.android.payment.installment

import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.bookingPeriod.commonSetup
import br.com.brivomex.android.model.Installment
import br.com.brivomex.android.model.formattedValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.subjects.PublishSubject

internal fun BottomSheetDialog.setupInstallmentPicker(
    installment: Installment?,
    installmentList: List<Installment>,
    onInstallmentSelectPublishSubject: PublishSubject<Installment>
) {
    // A null installment, or one not in the list, preselects index 0; otherwise the preselection
    // is the installment's position in the list.
    val installmentIndex = installment?.let { installmentList.indexOf(it).takeIf { index -> index >= 0 } } ?: 0
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!
        .apply { text = context.getString(R.string.installment_picker_title) }
    findViewById<Button>(R.id.saveBtn)!!
        .apply { text = context.getString(R.string.installment_picker_button) }
    findViewById<NumberPicker>(R.id.installmentPicker)!!
        .apply {
            minValue = 0
            // A list of three installments gives values 0 to 2, one per displayed label.
            maxValue = installmentList.lastIndex
            value = installmentIndex
            // The labels replace the picker's numbers, and the array length equals the value range
            // because both come from the same list.
            displayedValues = installmentList.map { it.formattedValue() }.toTypedArray()
        }
    findViewById<Button>(R.id.saveBtn)!!
        .apply {
            setOnClickListener {
                // The picker is looked up again at click time, so the value the user scrolled to
                // is read, not the preselected index.
                val numberPicker = this@setupInstallmentPicker.findViewById<NumberPicker>(R.id.installmentPicker)!!
                onInstallmentSelectPublishSubject.onNext(installmentList[numberPicker.value])
                dismiss()
            }
        }
}
