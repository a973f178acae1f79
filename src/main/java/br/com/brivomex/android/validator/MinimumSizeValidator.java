/*
 * Fails a value shorter than minimumSize with invalid_size and puts the minimum in details as its
 * only entry.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

import java.util.ArrayList;
import java.util.Collections;

public class MinimumSizeValidator implements Validator{

	private int minimumSize;
	
	public MinimumSizeValidator(final int minimumSize) {
		this.minimumSize = minimumSize;
	}
	
	@Override
	public ValidationStatus validate(final String value) {
		
		ValidationStatus status = new ValidationStatus();
		status.setValid(true);
		
		// A string exactly minimumSize characters long passes; a null value throws
		// NullPointerException, since there is no null check.
		if (value.length() < minimumSize) {
			status.setValid(false);
			status.setMessageId( R.string.invalid_size );
			// Wrapped in a mutable ArrayList instead of being passed as the immutable singleton
			// list.
			status.setDetails(new ArrayList<Object>(Collections.singletonList(minimumSize)));
		}
		
		return status;
	}

}
