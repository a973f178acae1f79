/*
 * Accepts a username that passes either the full CPF chain or EmailValidator, and combines the two
 * through OrComposableValidator.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class UsernameFieldValidator implements Validator{

	private Validator delegate;
	
	public UsernameFieldValidator(){
	
		// The same three steps as CpfFieldValidator, in the same order, so a CPF username is
		// checked the same way as a CPF field.
		List<Validator> cpfValidators = Arrays.asList( new NotEmptyValidator(), new MinimumSizeValidator(11), new CpfValidator() );
		
		List<Validator> validators = Arrays.asList( 
				new AndComposableValidator( cpfValidators ), 
				new EmailValidator() );
		
		// Returns null on success; when both alternatives fail, it returns EmailValidator's
		// status, because that validator runs last.
		delegate = new OrComposableValidator( validators );
		
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		return delegate.validate(value);
	}

}
