/*
 * Passes a value when the whole string matches the pattern, because matches is used and not find;
 * any other value fails with invalid_format.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

import java.util.regex.Pattern;

public class RegexValidator implements Validator{

	private Pattern pattern;
	
	public RegexValidator( Pattern pattern ) {
		this.pattern = pattern;
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		
		ValidationStatus status = new ValidationStatus();
		status.setValid(true);

		// A null value throws from matcher, so an empty check has to run first, as it does in
		// CreditCardNumberValidator.
		if ( !pattern.matcher( value ).matches() ) {
			status.setValid(false);
			status.setMessageId( R.string.invalid_format );
		}
		
		return status;
	}

}
