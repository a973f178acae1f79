/*
 * Shows a terms-acceptance dialog whose confirm button follows the terms checkbox, and publishes a
 * confirm event on confirmSubject. onCreateDialog inflates the layout, and onStart binds the close
 * icon, the terms row, the checkbox and the confirm button. The subject is a public field rather
 * than a read-only Observable, so callers subscribe to it directly.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class CustomInsuranceCheckDialog : DialogFragment() {

    val confirmSubject = PublishSubject.create<Unit>()

    /**
     * With no activity attached, the base dialog is returned without the custom layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.custom_insurance_check_dialog_fragment, null))
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()
            return dialog
        }
        return super.onCreateDialog(savedInstanceState).also {
            it.applyTransparentNoTitle()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
            // The close icon dismisses without emitting, so a subscriber receives nothing when the
            // user backs out.
            RxView.clicks(findViewById<ImageView>(R.id.closeImg)).subscribe {
                dismiss()
            }
            // Tapping the terms row toggles the checkbox
            RxView.clicks(findViewById<LinearLayout>(R.id.termsLayout)).subscribe {
                findViewById<CheckBox>(R.id.termsCheckBox).apply {
                    isChecked = !isChecked
                }
            }
            // The confirm button's enabled state follows the checkbox whether it changes by a
            // direct tap or by the row toggle above, since both go through isChecked.
            findViewById<CheckBox>(R.id.termsCheckBox).setOnCheckedChangeListener { _, isChecked ->
                findViewById<Button>(R.id.confirmBtn).apply {
                    isEnabled = isChecked
                }
            }
            // Emits before dismissing, and only subscribers already attached at this moment
            // receive the event, because a PublishSubject does not replay.
            RxView.clicks(findViewById<Button>(R.id.confirmBtn)).subscribe {
                confirmSubject.onNext(Unit)
                dismiss()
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
