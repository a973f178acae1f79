/*
 * Passes a value when Joda-Time parses it with the dd/MM/yyyy pattern; any exception thrown while
 * parsing becomes invalid_format.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Data
 *
 */
public class DateValidator implements Validator{

	/**
	 * Joda formatters are immutable and thread-safe, so one static instance serves every call.
	 */
	private static final DateTimeFormatter formatter = DateTimeFormat.forPattern( "dd/MM/yyyy" );
	
	@Override
	public ValidationStatus validate(final String value) {
		ValidationStatus status = new ValidationStatus();
		status.setValid(true);

		try{
			// Only whether parsing succeeds matters here; the parsed value is thrown away.
			formatter.parseDateTime(value);
		}catch (Exception e) {
			status.setValid(false);
			status.setMessageId( R.string.invalid_format );
		}

		return status;
	}

}
