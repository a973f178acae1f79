/*
 * Sets up the bottom sheet for editing a car's description. It shows the title, fills the input
 * field with the car's current description and clears its focus. The check button closes the
 * sheet, then sends the field's text to the optional subject.
 */
package br.com.brivomex.android.carEdit.description

import android.widget.Button
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.carEdit.commonSetup
import br.com.brivomex.android.model.Car
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

fun BottomSheetDialog.setupCarEditDescription(
    car: Car,
    subject: PublishSubject<String>?
) {
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!.text = context.getString(R.string.description)
    findViewById<TextInputEditText>(R.id.carDescriptionTxt)!!.setText(car.description)
    findViewById<TextInputEditText>(R.id.carDescriptionTxt)!!.clearFocus()
    RxView.clicks(findViewById<Button>(R.id.checkBtn)!!)
        .subscribe {
            dismiss()
            // When subject is null, the edited text goes nowhere and the click only closes the
            // sheet.
            subject?.onNext(findViewById<TextInputEditText>(R.id.carDescriptionTxt)!!.text.toString())
        }
}
