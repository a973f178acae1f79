/*
 * Runs every validator with no short-circuit; returns null if any of them passed or if the list is
 * null or empty, and otherwise returns the last validator's failing status.
 */
package br.com.brivomex.android.validator;

import java.util.List;

public class OrComposableValidator implements Validator{
	
	private List<Validator> validators;
	
	
	public OrComposableValidator(List<Validator> validators){
		this.validators = validators;
	}
	
	@Override
	public ValidationStatus validate(String value) {
		
		ValidationStatus status = null;
		
		if ( validators != null && validators.size() != 0 ) {
			
			boolean hasValid = false;
			
			for ( Validator v : validators ) {
				status = v.validate(value);
				
				// Once one validator passes, the flag stays true, but the rest of the validators
				// still run.
				if (!hasValid){
					hasValid = status.isValid();
				}
			}
			
			if ( !hasValid ) {
				return status;
			}
			
		}
		
		return null;
	}


}
