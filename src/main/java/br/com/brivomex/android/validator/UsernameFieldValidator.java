package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Accepts either a valid CPF or an email address.
 */
public class UsernameFieldValidator implements Validator{

	private Validator delegate;
	
	public UsernameFieldValidator(){
	
		List<Validator> cpfValidators = Arrays.asList( new NotEmptyValidator(), new MinimumSizeValidator(11), new CpfValidator() );
		
		// The top-level domain must be 2 to 4 letters, so longer ones are rejected.
		Pattern p = Pattern.compile( "^[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}$" );
		List<Validator> emailValidators = Arrays.asList( new NotEmptyValidator(), new RegexValidator( p ) );
		
		List<Validator> validators = Arrays.asList( 
				new AndComposableValidator( cpfValidators ), 
				new AndComposableValidator( emailValidators ) );
		
		// On failure, the email branch's status is returned because it comes last.
		delegate = new OrComposableValidator( validators );
		
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		return delegate.validate(value);
	}

}
