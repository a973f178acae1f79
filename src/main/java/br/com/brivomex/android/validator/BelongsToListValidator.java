/*
 * Passes a value only when some item's toString equals it exactly; a null list or no match fails
 * with nothing_found.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

import java.util.List;

public class BelongsToListValidator implements Validator{

	private List<?> items;
	

	public BelongsToListValidator(List<?> items) {
		this.items = items;
	}

	@Override
	public ValidationStatus validate(String value) {
		
		ValidationStatus status = new ValidationStatus();
		status.setValid(false);
		
		// A null list skips the loop and fails the same way as a list with no match.
		if ( items != null ) {
			// Keeps scanning after a match, and a null item throws when toString is called on it.
			for ( Object o : items ) {
				if ( o.toString().equals(value) )
					status.setValid(true);
			}
		}else{
			status.setValid(false);
		}
		
		if ( !status.isValid() ){
			status.setMessageId( R.string.nothing_found );
		}
		
		return status;
	}

}
