/*
 * Accepts a password that is non-empty and at least 6 characters long, returning the first failing
 * check.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class PasswordValidator implements Validator{

	private Validator delegate;
	
	public PasswordValidator(){
		// Empty input fails as mandatory_field and not invalid_size, because the empty check runs
		// first.
		List<Validator> notEmpty = Arrays.asList( new NotEmptyValidator(), new MinimumSizeValidator(6) );
		delegate = new AndComposableValidator( notEmpty );
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		return delegate.validate(value);
	}

}
