package br.com.brivomex.android.customViews.view

import br.com.brivomex.android.validator.Validator

/**
 * A field that checks its own content. size fills the error message's format argument.
 */
interface Validation {
    fun setValidator(validator: Validator)
    fun validate(size: Int? = null): Boolean
}
