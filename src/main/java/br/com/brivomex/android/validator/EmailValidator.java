/*
 * Checks an email address with an emptiness check and a pattern match, combined once in the
 * constructor into the delegate that every validate call uses.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Accepts a non-empty email address; also the email branch of UsernameFieldValidator.
 */
public class EmailValidator implements Validator{

	private Validator delegate;

	public EmailValidator(){
		Pattern p = Pattern.compile( "^[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}$" );
		List<Validator> steps = Arrays.asList( new NotEmptyValidator(), new RegexValidator( p ) );
		delegate = new AndComposableValidator( steps );
	}

	@Override
	public ValidationStatus validate(final String value) {
		return delegate.validate(value);
	}

}
