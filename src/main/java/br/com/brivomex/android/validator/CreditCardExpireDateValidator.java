/*
 * Accepts a card expiry only when it is non-empty and FutureDateValidator finds that its MM/YY
 * month is not over yet.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class CreditCardExpireDateValidator implements Validator{
	
	private Validator delegate;
	/**
	 * Package-visible list that holds the same two steps wrapped by delegate.
	 */
	List<Validator> steps;
	
	
	public CreditCardExpireDateValidator() {
		steps = Arrays.asList(new NotEmptyValidator(), new FutureDateValidator() );
		
		delegate = new AndComposableValidator(steps);
	}
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
}
