/*
 * Adds validator-driven error display to a TextInputLayout: validate checks the edit text and
 * shows or clears the error, and setError turns that into error and hint visibility. onLayout
 * attaches a focus listener that validates when focus is lost, if that is enabled. It also adds,
 * once, a watcher that clears the error as soon as the text becomes non-empty.
 */
package br.com.brivomex.android.customViews.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import br.com.brivomex.android.validator.Validator
import com.google.android.material.textfield.TextInputLayout

class ValidationTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), Validation {

    /**
     * Must be set through setValidator before validate runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var validator: Validator
    private var validateOnFocusChange: Boolean = false
    private var textWatcherAdded: Boolean = false

    fun setValidateOnFocusChange(validateOnFocusChange: Boolean) {
        this.validateOnFocusChange = validateOnFocusChange
    }

    override fun setValidator(validator: Validator) {
        this.validator = validator
    }

    override fun validate(size: Int?): Boolean {
        val validationStatus = validator.validate(editText?.text.toString())
        // A null status counts as valid. When the status is invalid, size fills the message's
        // format argument; for example, a message with one placeholder and size 8 shows 8.
        val errorMessage = if (validationStatus?.isValid == false) {
            context.getString(validationStatus.messageId, size)
        } else {
            null
        }
        error = errorMessage
        return validationStatus?.isValid ?: true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Reassigned on every layout pass, so only the latest focus listener is kept. Losing focus
        // validates the field when validateOnFocusChange is set.
        editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && validateOnFocusChange) {
                validate()
            }
        }

        // textWatcherAdded keeps repeated layout passes from stacking watchers; if there is no
        // edit text yet, a later pass tries again.
        if (textWatcherAdded || editText == null) return
        textWatcherAdded = true
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    error = null
                }
            }
        })
    }

    override fun setError(errorMessage: CharSequence?) {
        super.setError(errorMessage)

        if (errorMessage.isNullOrBlank()) {
            isErrorEnabled = false
            isHintEnabled = true
        } else {
            isErrorEnabled = true
            // With an error and empty text the hint is hidden; with text present the hint setting
            // is left as it was.
            if (editText?.text.isNullOrBlank()) {
                isHintEnabled = false
            }
        }
    }
}
