/*
 * Dialog fragment for a bank confirmation layout that reports the confirm tap to its owner through
 * clickObservable. onCreateDialog inflates the layout into a transparent AlertDialog. onStart
 * wires three controls: the confirm button emits Unit, and the cancel button and close image only
 * dismiss.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CustomBankDialog : DialogFragment() {

    /**
     * Emitting on confirm does not dismiss the dialog, so closing it afterwards is left to the
     * subscriber. As a PublishSubject it passes on only taps made after subscription.
     */
    val clickSubject: PublishSubject<Unit> = PublishSubject.create()
    val clickObservable: Observable<Unit>
        get() = clickSubject

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            val view = inflater.inflate(R.layout.custom_bank_dialog, null)
            builder.setView(view)
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()

            dialog
        } ?: run {
            super.onCreateDialog(savedInstanceState).apply {
                applyTransparentNoTitle()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)

            // The clicks are wired in onStart because findViewById on the dialog needs its
            // inflated layout.
            RxView.clicks(dialog.findViewById<View>(R.id.confirmBankBtn) as Button)
                    .subscribe {
                        clickSubject.onNext(Unit)
                    }

            RxView.clicks(dialog.findViewById<View>(R.id.cancelBankBtn) as Button)
                    .subscribe {
                        dialog.dismiss()
                    }

            RxView.clicks(dialog.findViewById<View>(R.id.closeBankImg) as ImageView)
                    .subscribe {
                        dialog.dismiss()
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
