/*
 * Shows a one-button notice dialog built from its own layout and tells listeners when it closes.
 * onCreateDialog wraps the layout in an AlertDialog, onStart wires the confirm button to dismiss,
 * and onDismiss then pushes an event through dismissSubject.
 */
package br.com.brivomex.android.customViews.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject
import kotlin.Unit

class CustomPartialDayDialog : DialogFragment() {

    /**
     * Emits one Unit per dismissal; as a PublishSubject it reaches only observers already
     * subscribed at that moment.
     */
    val dismissSubject = PublishSubject.create<Unit>()

    /**
     * With no host activity there is no inflater for the layout, so the plain default dialog is
     * returned instead, still passed through applyTransparentNoTitle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.custom_parcial_day_dialog_fragment, null))
            builder.create().apply { applyTransparentNoTitle() }
        } ?: super.onCreateDialog(savedInstanceState).apply { applyTransparentNoTitle() }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissSubject.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setBackgroundDrawableResource(R.color.transparent)

            // Lookup happens after super.onStart, which shows the dialog and so installs the
            // inflated layout.
            RxView.clicks(it.findViewById<Button>(R.id.confirmBtn))
                .subscribe { _ -> it.dismiss() }
        }
    }
}
