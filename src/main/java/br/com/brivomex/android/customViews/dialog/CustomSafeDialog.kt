/*
 * Shows an informational dialog whose description has two bolded passages, closable by the confirm
 * button or the close icon. onCreateDialog builds an AlertDialog from the layout, and onStart,
 * once the dialog is shown, wires both dismiss handlers and applies the bold spans to the
 * description text.
 */
package br.com.brivomex.android.customViews.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class CustomSafeDialog : DialogFragment() {

    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Without an activity the default dialog is used, still made transparent and untitled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.custom_safe_dialog, null))
            builder.create().apply { applyTransparentNoTitle() }
        } ?: super.onCreateDialog(savedInstanceState).apply { applyTransparentNoTitle() }

    override fun onStart() {
        super.onStart()
        // Views exist only after super.onStart has shown the dialog.
        dialog?.let {
            it.window?.setBackgroundDrawableResource(R.color.transparent)

            RxView.clicks(it.findViewById<Button>(R.id.confirmBtn))
                .subscribe { _ -> it.dismiss() }

            RxView.clicks(it.findViewById<ImageView>(R.id.closeDialogImg))
                .subscribe { _ -> it.dismiss() }

            // Bold two fixed passages of the description text
            val description = SpannableString(getString(R.string.time_line_dialog_description))
            // Offsets index characters of the resource string, start inclusive and end exclusive,
            // so this span covers 44 characters and the next one 12; setSpan throws if the string
            // is shorter than 176 characters.
            description.setSpan(StyleSpan(Typeface.BOLD), 117, 161, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            description.setSpan(StyleSpan(Typeface.BOLD), 164, 176, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.findViewById<TextView>(R.id.dialogDescription)
                .text = description
        }
    }
}
