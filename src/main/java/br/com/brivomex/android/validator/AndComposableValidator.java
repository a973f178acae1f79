/*
 * Runs the validators in list order and returns the first failing status without running the rest;
 * if all pass, it returns the last validator's status.
 */
package br.com.brivomex.android.validator;

import java.util.Iterator;
import java.util.List;

public class AndComposableValidator implements Validator {

	private List<Validator> validators;
	
	
	public AndComposableValidator(List<Validator> validators){
		this.validators = validators;
	}
	
	@Override
	public ValidationStatus validate(String value) {
		
		// Stays null when the list is null or empty, so in that case the caller gets null instead
		// of a status.
		ValidationStatus status = null;
		
		if ( validators != null && validators.size() != 0 ) {
			
			Iterator<Validator> iterator = validators.iterator();
			while ( iterator.hasNext() ) {
				status = iterator.next().validate(value);
				
				// Short-circuits here, so a later validator never sees a value an earlier one
				// rejected; for example, a null value stops at the empty check.
				if (!status.isValid()){
					return status;
				}
				
			}
			
		}
		
		return status;
	}


}
