/*
 * Accepts any mileage value that is neither null nor empty, through NotEmptyValidator.
 */
package br.com.brivomex.android.validator;

public class MileageValidator implements Validator{

	private Validator delegate = new NotEmptyValidator();
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}

}
