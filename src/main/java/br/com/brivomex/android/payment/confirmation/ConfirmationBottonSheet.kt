/*
 * Fills a bottom sheet that asks the user to confirm a payment. It runs the shared commonSetup
 * step, then sets the title, the caller's message and the confirm button text.
 */
package br.com.brivomex.android.payment.confirmation

import android.widget.Button
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.bookingPeriod.commonSetup
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.subjects.PublishSubject

internal fun BottomSheetDialog.setupPaymentConfirmation(
    paymentConfirmationMessage: String,
    onConfirmPublishSubject: PublishSubject<Unit>
) {
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!
        .apply { text = context.getString(R.string.payment_confirmation_title) }
    findViewById<TextView>(R.id.paymentConfirmationMessageTextView)!!
        .apply { text = paymentConfirmationMessage }
    findViewById<Button>(R.id.saveBtn)!!
        .apply { text = context.getString(R.string.confirm) }
        .also { b ->
            b.setOnClickListener {
                // Confirmation is emitted before the sheet is dismissed. Closing the sheet any
                // other way publishes nothing.
                onConfirmPublishSubject.onNext(Unit)
                dismiss()
            }
        }
}
