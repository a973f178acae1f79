/*
 * Checks a birth date in three steps, returning the first failure: non-empty, parseable as
 * dd/MM/yyyy, then at least 10 characters.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

/**
 * Birth Validator. DD/MM/YYYY
 *
 */
public class BirthDateValidator implements  Validator {

	private Validator delegate;
	
	
	public BirthDateValidator() {
		
		// The order matters: the empty check runs first, so the date and length checks never get
		// null.
		List<Validator> steps = Arrays.asList(new NotEmptyValidator(), new DateValidator(), new MinimumSizeValidator(10) );
		
		delegate = new AndComposableValidator(steps);
	}
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
}
