/*
 * Checks a CPF field in three steps, returning the first failure: non-empty, at least 11
 * characters, then CpfValidator's check digits.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class CpfFieldValidator implements Validator{

	private Validator delegate;
	
	public CpfFieldValidator(){
		// The length check counts raw characters, so a punctuated CPF passes it, and CpfValidator
		// then strips the dots and hyphens.
		List<Validator> notEmpty = Arrays.asList( new NotEmptyValidator(), new MinimumSizeValidator(11), new CpfValidator() );
		delegate = new AndComposableValidator( notEmpty );
	}
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}


}
