/*
 * Accepts a CEP of at least 8 characters; a null value throws, because no empty check comes first.
 */
package br.com.brivomex.android.validator;

public class CepValidator implements Validator{

	private Validator delegate = new MinimumSizeValidator(8);
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}

}
