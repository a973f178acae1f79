/*
 * Shows a status dialog with an icon, title, message and up to two buttons, configured through a
 * nested Builder. build writes the texts and optional drawable id into the arguments and hands the
 * two click listeners straight to the instance's fields. onCreateView reads the arguments back and
 * shows each button only when its text was given. Button clicks go to the matching listener with
 * the positive or negative button code.
 */
package br.com.brivomex.android.customViews.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.getDrawable

class DialogShowStatus : DialogFragment() {
    /**
     * Held only in fields, not in arguments, so an instance the system recreates from its
     * arguments has both listeners null. Clicking a button does not dismiss the dialog; that is
     * left to the listener.
     */
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null

    /**
     * Every field is optional: unset texts are stored as null strings, and an unset drawableId is
     * left out of the bundle.
     */
    class Builder {
        private var drawableId: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var primaryButtonText: String? = null
        private var secondaryButtonText: String? = null
        private var primaryListener: DialogInterface.OnClickListener? = null
        private var secondaryListener: DialogInterface.OnClickListener? = null

        fun setDrawableId(id: Int?) = apply {
            drawableId = id
        }

        fun setTitle(newTitle: String?) = apply {
            title = newTitle
        }

        fun setMessage(newMessage: String?) = apply {
            message = newMessage
        }

        fun setPrimaryButtonText(text: String?) = apply {
            primaryButtonText = text
        }

        fun setSecondaryButtonText(text: String?) = apply {
            secondaryButtonText = text
        }

        fun setPrimaryListener(listener: DialogInterface.OnClickListener?) = apply {
            primaryListener = listener
        }

        fun setSecondaryListener(listener: DialogInterface.OnClickListener?) = apply {
            secondaryListener = listener
        }

        /**
         * The setters return this builder, so calls can be chained.
         */
        fun build(): DialogShowStatus {
            val instance = DialogShowStatus()
            // 5 is only an initial capacity hint; the bundle gets at most five entries here.
            val bundle = Bundle(5)

            // Skipped when null, so onCreateView's getInt then reads 0 for the icon.
            drawableId?.let { bundle.putInt("DRAWABLE_ID", it) }
            bundle.putString("TITLE", title)
            bundle.putString("MESSAGE", message)
            bundle.putString("PRIMARY_BUTTON_TEXT", primaryButtonText)
            bundle.putString("SECONDARY_BUTTON_TEXT", secondaryButtonText)

            instance.positiveListener = primaryListener
            instance.negativeListener = secondaryListener
            instance.arguments = bundle

            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_show_status, container, false)
        // Throws only when no arguments were set, as with an instance constructed directly instead
        // of through build.
        val args = arguments ?: throw IncompleteStatusDialogException()

        // getInt yields 0 when the key is absent, so a dialog built without a drawable passes 0 to
        // getDrawable.
        val iconId = args.getInt("DRAWABLE_ID")
        view.findViewById<ImageView>(R.id.dialog_show_status_imageview).apply {
            setImageDrawable(getDrawable(this@DialogShowStatus.context, iconId))
        }

        val title = args.getString("TITLE")
        view.findViewById<TextView>(R.id.dialog_show_status_textview_title).apply {
            text = title
        }

        val message = args.getString("MESSAGE")
        view.findViewById<TextView>(R.id.dialog_show_status_textview_message).apply {
            text = message
        }

        val primaryButtonText = args.getString("PRIMARY_BUTTON_TEXT")
        // A button is revealed and wired only when its text is non-null; with null text it keeps
        // whatever visibility the layout gives it.
        primaryButtonText?.let {
            view.findViewById<Button>(R.id.dialog_show_status_button_primary).apply {
                text = it
                visibility = View.VISIBLE
                view.findViewById<Button>(R.id.dialog_show_status_button_primary).setOnClickListener {
                    // dialog is read at click time, so the listener receives the fragment's
                    // current dialog, or null if none exists.
                    positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
        }

        val secondaryButtonText = args.getString("SECONDARY_BUTTON_TEXT")
        secondaryButtonText?.let {
            view.findViewById<Button>(R.id.dialog_show_status_button_secondary).apply {
                text = it
                visibility = View.VISIBLE
                view.findViewById<Button>(R.id.dialog_show_status_button_secondary).setOnClickListener {
                    negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Showing with a tag starting "paymentSuccess" also finishes the host activity on any
        // dismissal outside a configuration change.
        if (tag?.startsWith("paymentSuccess") == true && activity?.isChangingConfigurations != true) {
            (activity)?.finish()
        }
    }

    fun noOp() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Extends Throwable rather than Exception, so handlers catching Exception do not catch it.
     */
    class IncompleteStatusDialogException : Throwable()
}
