/*
 * Fails null or the empty string with mandatory_field; every other value passes, including one
 * made only of whitespace.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

public class NotEmptyValidator implements Validator {

/**
 * Static shortcut that builds a new instance on each call.
 */
public static ValidationStatus checkNotEmpty(String value) {
		
		NotEmptyValidator validator = new NotEmptyValidator();
		
		return validator.validate(value);
	}

	
	@Override
	public ValidationStatus validate(final String value) {
		ValidationStatus status = new ValidationStatus();
		status.setValid(true);
		if (value == null || value.equals("")) {
			status.setValid(false);
			status.setMessageId(R.string.mandatory_field);
		}

		return status;
	}

}
