/*
 * Accepts a plate that is non-empty and at least 7 characters long, returning the first failing
 * check.
 */
package br.com.brivomex.android.validator;

import java.util.Arrays;
import java.util.List;

public class PlateValidator implements Validator{

	private Validator delegate;
	
	public PlateValidator(){
		// Every character counts toward the length, so any separators count toward the 7.
		List<Validator> notEmpty = Arrays.asList( new NotEmptyValidator(), new MinimumSizeValidator(7) );
		delegate = new AndComposableValidator( notEmpty );
	}
	
	/**
	 * Static shortcut that builds a new validator on each call; an instance holds nothing but its
	 * delegate.
	 */
	public static ValidationStatus checkPlate(String value) {
		
		PlateValidator validator = new PlateValidator();
		
		return validator.validate(value);
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		return delegate.validate(value);
	}

}
