/*
 * Accepts a brand only when it is non-empty and equals the toString of some CarBrand in the list
 * given to the constructor.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.model.CarBrand;

import java.util.Arrays;
import java.util.List;

public class BrandValidator implements Validator{

	private Validator delegate;

	public BrandValidator( List<CarBrand> cars ) {
		
		// Empty input fails with mandatory_field before the list is searched, so it never gets the
		// nothing_found message.
		List<Validator> notEmpty = Arrays.asList(new NotEmptyValidator(), new BelongsToListValidator(cars) );
		
		this.delegate = new AndComposableValidator(notEmpty);
		
	}
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
}
