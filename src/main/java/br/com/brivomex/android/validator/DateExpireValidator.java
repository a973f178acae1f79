package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Checks an expiry date given as dd/MM/yyyy and passes while that day has not yet passed.
 */
class DateExpireValidator implements Validator {

	private static final DateTimeFormatter formatter = DateTimeFormat.forPattern( "dd/MM/yyyy" );

	@Override
	public ValidationStatus validate(final String value) {
		ValidationStatus status = new ValidationStatus();
		status.setValid(true);

		try{
			if ( formatter.parseLocalDate(value).isBefore(LocalDate.now()) ) {
				status.setValid(false);
				status.setMessageId( R.string.invalid_date );
			}
		}catch (Exception e) {
			status.setValid(false);
			status.setMessageId( R.string.invalid_format );
		}

		return status;
	}

}
