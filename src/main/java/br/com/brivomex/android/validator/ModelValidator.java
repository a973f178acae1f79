/*
 * Accepts a model only when it is non-empty and equals the toString of some CarModel in the list
 * given to the constructor.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.model.CarModel;

import java.util.Arrays;
import java.util.List;

public class ModelValidator implements Validator{

	private Validator delegate;

	public ModelValidator( List<CarModel> models ) {
		
		// Empty input fails with mandatory_field before the list is searched, so it never gets the
		// nothing_found message.
		List<Validator> notEmpty = Arrays.asList(new NotEmptyValidator(), new BelongsToListValidator(models) );
		
		this.delegate = new AndComposableValidator(notEmpty);
		
	}
	
	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
}
