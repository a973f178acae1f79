/*
 * Checks a license expiry in three steps, stopping at the first failure: non-empty, parseable as
 * dd/MM/yyyy, then DateExpireValidator.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class ExpireDateLicenseValidator implements Validator{

	private Validator delegate;
	
	public ExpireDateLicenseValidator(){
		// Because the format check comes first, DateExpireValidator only runs on values that parse
		// as dd/MM/yyyy.
		List<Validator> notEmpty = Arrays.asList( new NotEmptyValidator(), new DateValidator(), new DateExpireValidator() );
		delegate = new AndComposableValidator( notEmpty );
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		return delegate.validate(value);
	}

}
