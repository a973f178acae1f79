/*
 * Shows a leave-flow confirmation dialog built from the dialog_meerkat_leave layout and reports
 * the user's choice through two hot streams. onCreateDialog builds the view, onStart wires the
 * cancel and ok buttons, and onDismiss feeds dismissClicks whenever the dialog closes. Callers
 * should subscribe to confirmClicks and dismissClicks before showing the dialog, since a
 * PublishSubject drops events that have no subscriber yet.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CustomDriverLicenseLeaveFlowDialog : DialogFragment() {

    private val confirmSubject = PublishSubject.create<Unit>()

    companion object {
        fun newInstance(): CustomDriverLicenseLeaveFlowDialog =
            CustomDriverLicenseLeaveFlowDialog()
    }

    /**
     * Inflates the layout with a null parent because AlertDialog.Builder attaches it; with no
     * activity attached, the base dialog is returned without the custom layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.dialog_meerkat_leave, null))
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()
            return dialog
        }
        return super.onCreateDialog(savedInstanceState).also {
            it.applyTransparentNoTitle()
        }
    }

    val confirmClicks: Observable<Unit>
        get() = confirmSubject

    private val dismissSubject = PublishSubject.create<Unit>()
    val dismissClicks: Observable<Unit>
        get() = dismissSubject

    /**
     * Runs on any close, including the cancel and ok buttons, so dismissClicks also fires after a
     * confirm.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissSubject.onNext(Unit)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
            RxView.clicks(findViewById<Button>(R.id.cancelBtn)).subscribe {
                dismiss()
            }
            // Ok dismisses first and then emits on confirmClicks; because dismissing also emits on
            // dismissClicks, a listener on both streams sees two events for one tap.
            RxView.clicks(findViewById<Button>(R.id.okBtn)).subscribe {
                dismiss()
                confirmSubject.onNext(Unit)
            }
        }
    }

    private var viewCache: HashMap<*, *>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }
}
