/*
 * Shows a generic confirmation dialog that is configured entirely by a ConfirmationDialogSpecs
 * parcelable passed in the arguments. newInstance stores the specs, the lazy specs property reads
 * them back on first use, and onStart applies them to the views once the dialog is showing.
 * Callers subscribe to observeConfirm to learn when the confirmation button was pressed.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import br.com.brivomex.android.util.getDrawable
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CustomConfirmationDialog : DialogFragment() {

    private val confirmSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emissions reach only observers that are already subscribed, so subscribe before the dialog
     * can be clicked.
     */
    fun observeConfirm(): Observable<Unit> = confirmSubject

    /**
     * Falls back to the base dialog when no activity is attached; both paths go through
     * applyTransparentNoTitle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            // Get the layout inflater
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.dialog_confirmation, null))
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()

            dialog
        } ?: super.onCreateDialog(savedInstanceState).also {
            it.applyTransparentNoTitle()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        // When the specs are missing nothing is applied: the layout defaults remain and neither
        // button gets a click handler.
        specs?.let { confirmSpecs ->
            dialog?.apply {
                // Each optional field controls its own view: a null iconRes hides the icon, and a
                // null or empty title, message or button text hides that view. For example, specs
                // with an empty title and a non-empty message show the message but not the title.
                findViewById<ImageView>(R.id.iconImageView).also {
                    it.isVisible = confirmSpecs.iconRes != null
                    confirmSpecs.iconRes?.let { icon ->
                        it.setImageDrawable(getDrawable(context, icon))
                    }
                }

                findViewById<TextView>(R.id.titleTextView).also {
                    it.text = confirmSpecs.title
                    it.isVisible = confirmSpecs.title.isNullOrEmpty().not()
                }

                findViewById<TextView>(R.id.messageTextView).also {
                    it.text = confirmSpecs.message
                    it.isVisible = confirmSpecs.message.isNullOrEmpty().not()
                }

                RxView.clicks(findViewById<Button>(R.id.cancelButton)
                    .also {
                        it.text = confirmSpecs.cancelButtonText
                        it.isVisible = confirmSpecs.cancelButtonText.isNullOrEmpty().not()
                    })
                    .subscribe {
                        dismiss()
                    }

                // Confirmation dismisses first and then emits on confirmSubject, while the cancel
                // button above only dismisses.
                RxView.clicks(findViewById<Button>(R.id.confirmationButton)
                    .also {
                        it.text = confirmSpecs.confirmationButtonText
                        it.isVisible = confirmSpecs.confirmationButtonText.isNullOrEmpty().not()
                    })
                    .subscribe {
                        dismiss()
                        confirmSubject.onNext(Unit)

                    }
            }
        }

    }

    /**
     * Resolved on first access, which happens in onStart after newInstance has set the arguments;
     * the as? cast yields null rather than throwing if the stored value has another type.
     */
    private val specs: ConfirmationDialogSpecs? by lazy<ConfirmationDialogSpecs?> {
        arguments?.getParcelable<ConfirmationDialogSpecs>("CONFIRMATION_SPECS") as? ConfirmationDialogSpecs
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(confirmationDialogSpecs: ConfirmationDialogSpecs): CustomConfirmationDialog {
            val fragment = CustomConfirmationDialog()
            val args = Bundle()
            args.putParcelable("CONFIRMATION_SPECS", confirmationDialogSpecs)
            fragment.arguments = args

            return fragment
        }

    }
}
