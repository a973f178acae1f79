/*
 * Accepts a card number that is non-empty and made up only of digits.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class CreditCardNumberValidator implements Validator{
	
	private Validator delegate;
	List<Validator> steps;
	
	
	public CreditCardNumberValidator() {
		// Because of the star, the regex alone would accept an empty string; the empty check that
		// runs first is what rejects it.
		steps = Arrays.asList(new NotEmptyValidator(), new RegexValidator(Pattern.compile("^[0-9]*$")));
		
		delegate = new AndComposableValidator(steps);
	}
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
}
