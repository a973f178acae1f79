/*
 * Shows a generic message dialog with a title, a message and an optional image, all passed through
 * fragment arguments so they survive recreation. newInstance packs the values into the arguments
 * bundle, onCreateDialog reads them back into fields, and onStart copies them into the inflated
 * views and hides or shows the image row. The only outcome reported to callers is a dismiss event
 * on onDismissSubject, which fires however the dialog closes.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import br.com.brivomex.android.util.getDrawable as getDrawableCompat
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class CustomMessageDialog : DialogFragment() {


    private var viewCache: HashMap<*, *>? = null
    private lateinit var title: String
    private lateinit var message: String
    private var drawableRes: Int? = null

    companion object {
        /**
         * A null drawableRes leaves the DRAWABLE_RES key out, which onCreateDialog later reads
         * back as -1.
         */
        fun newInstance(drawableRes: Int?, title: String, message: String): CustomMessageDialog {
            return CustomMessageDialog().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putString("MESSAGE", message)
                    if(drawableRes != null) {
                        putInt("DRAWABLE_RES", drawableRes)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        try {
            // Missing arguments fall back to empty strings, which keeps the lateinit title and
            // message set before onStart reads them.
            title = arguments?.getString("TITLE") ?: ""
            message = arguments?.getString("MESSAGE") ?: ""
            // Yields -1 when the key is absent and null only when there are no arguments at all;
            // for example newInstance(null, "A", "B") ends here with drawableRes equal to -1, so
            // no image is shown.
            drawableRes = arguments?.getInt("DRAWABLE_RES", -1)
        } catch (e: Exception) {
            Log.w("CustomMessageDialog", "onCreateDialog() ex")
        }

        // With no activity attached, the base dialog is returned without the custom layout.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.custom_message_fragment, null))
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()
            return dialog
        }
        return super.onCreateDialog(savedInstanceState).also {
            it.applyTransparentNoTitle()
        }
    }

    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Exposes the subject itself rather than a read-only Observable, so holders can subscribe and
     * also emit on it.
     */
    val onDismissSubject: PublishSubject<Unit>
        get() = dismissSubject

    /**
     * Calls the base first and then emits, so subscribers are told after the fragment has begun
     * its own dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissSubject.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
            findViewById<TextView>(R.id.titleTxt).apply {
                text = title
            }
            findViewById<TextView>(R.id.messageTxt).apply {
                text = message
            }
            // The image row is hidden again on every start and made visible only for a real
            // resource id.
            findViewById<LinearLayout>(R.id.imageLayout).apply {
                visibility = View.GONE
            }
            // -1 means no image was given
            drawableRes?.let { res ->
                if(res != -1) {
                    findViewById<LinearLayout>(R.id.imageLayout).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.messageImg)
                        .setImageDrawable(getDrawableCompat(context, res))
                }
            }
            // Confirm only dismisses. Callers learn of it through onDismissSubject.
            RxView.clicks(findViewById<Button>(R.id.confirmBtn)).subscribe {
                dismiss()
            }
        }
    }

    /**
     * Function for clear view cache
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }
}
