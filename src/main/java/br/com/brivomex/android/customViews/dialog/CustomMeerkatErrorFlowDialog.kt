/*
 * Shows a single-button error dialog from the dialog_meerkat_error layout and signals through
 * confirmClicks when the user acknowledges it. onCreateDialog builds the view and onStart wires
 * the ok button. Closing by any other means emits nothing, because no dismiss stream is kept here.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CustomMeerkatErrorFlowDialog : DialogFragment() {

    private val confirmSubject = PublishSubject.create<Unit>()

    companion object {
        fun newInstance(): CustomMeerkatErrorFlowDialog =
            CustomMeerkatErrorFlowDialog()
    }

    /**
     * Falls back to the base dialog, without the error layout, when no activity is attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.dialog_meerkat_error, null))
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

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
            // Each ok tap dismisses the dialog and emits one Unit on confirmClicks; callers must
            // subscribe before showing, since the subject does not replay.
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
