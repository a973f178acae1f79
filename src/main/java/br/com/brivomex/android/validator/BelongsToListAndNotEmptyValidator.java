/*
 * Checks that a value is non-empty and then that it equals some list item's toString, returning
 * the first failure.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class BelongsToListAndNotEmptyValidator implements Validator {

	private Validator delegate;

	@Override
	public ValidationStatus validate(String value) {
		return delegate.validate(value);
	}
	
	/**
	 * Builds a new validator on each call, so the list is searched as it stands when the call is
	 * made.
	 */
	public static ValidationStatus checkInList(List<?> lista, String value) {
		
		BelongsToListAndNotEmptyValidator validator = new BelongsToListAndNotEmptyValidator(lista);
		
		return validator.validate(value);
	}
	
	/**
	 * Private, so checkInList is the only way to get an instance; the empty check goes first so
	 * the list search never sees an empty value.
	 */
	private BelongsToListAndNotEmptyValidator(List<?> lista) {
		
		List<Validator> notEmpty = Arrays.asList(new NotEmptyValidator(), new BelongsToListValidator(lista) );
		
		this.delegate = new AndComposableValidator(notEmpty);
		
	}

}
