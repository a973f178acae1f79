/*
 * Shows a screen for editing an email address, prefilled with the value given to newInstance, and
 * reports the user's choice to the hosting context. The host must implement ChangeEmailListener;
 * onAttach casts it and onDetach clears it. Confirm validates the input layout with an
 * EmailValidator and forwards the typed text only when it passes, while the cancel button and the
 * close icon both call onCancel.
 */
package br.com.brivomex.android.email_confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment

import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.view.ValidationTextInputLayout
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.validator.EmailValidator

class ChangeEmailFragment : Fragment() {

    private var email: String? = null

    private var listener: ChangeEmailListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the host context does not implement
        // ChangeEmailListener.
        listener = context as ChangeEmailListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_email, container, false)

        // Read here, before onViewCreated, so setupEmailField can fill the field; it stays null if
        // the arguments lack the key.
        email = arguments?.getString(EMAIL_KEY)

        return view
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to the host after detaching; the safe calls
        // in the click handlers then do nothing.
        listener = null

        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLayout()

        setupEmailField()

        setupClickListeners()
    }

    private fun setupClickListeners() {
        requireView().findViewById<Button>(R.id.change_email_button_confirm).setOnClickListener {
            // Submission depends on the EmailValidator set in setupEmailField; when validation
            // fails the listener is not called.
            val isValid = requireView().findViewById<ValidationTextInputLayout>(R.id.change_email_textinputlayout_email).validate()

            if (isValid) {
                listener?.onEmailSubmitted(requireView().findViewById<AppCompatEditText>(R.id.change_email_textinputedittext_email).text.toString())
            }
        }

        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            listener?.onCancel()
        }

        requireView().findViewById<ImageView>(R.id.close_image).setOnClickListener {
            listener?.onCancel()
        }
    }

    private fun setupEmailField() {
        requireView().findViewById<ValidationTextInputLayout>(R.id.change_email_textinputlayout_email).setValidator(EmailValidator())
        // Besides the check on confirm, validation also runs when the field's focus changes.
        requireView().findViewById<ValidationTextInputLayout>(R.id.change_email_textinputlayout_email).setValidateOnFocusChange(true)
        requireView().findViewById<AppCompatEditText>(R.id.change_email_textinputedittext_email).setText(email)
    }

    private fun setupLayout() {
        val content = requireView().findViewById<RelativeLayout>(R.id.changeEmailLayout)

        content.addStatusBarPadding()
    }

    interface ChangeEmailListener {
        fun onEmailSubmitted(email: String)
        fun onCancel()
    }

    companion object {
        private const val EMAIL_KEY = "EMAIL"

        /**
         * Stores the email under EMAIL_KEY in the arguments bundle, which onCreateView reads back.
         */
        fun newInstance(email: String): ChangeEmailFragment {
            val bundle = Bundle()
            bundle.putString(EMAIL_KEY, email)

            val fragment = ChangeEmailFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
