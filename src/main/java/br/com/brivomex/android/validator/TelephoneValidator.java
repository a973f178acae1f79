/*
 * Accepts a telephone value that is non-empty and at least 11 characters long, returning the first
 * failure.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class TelephoneValidator implements Validator {

	private Validator delegate;

	public TelephoneValidator() {
		// Characters are counted as typed, so any formatting characters count toward the minimum
		// of 11.
		List<Validator> notEmpty = Arrays.asList(new NotEmptyValidator(), new MinimumSizeValidator(11) );
		this.delegate = new AndComposableValidator(notEmpty);
	}

	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
}
