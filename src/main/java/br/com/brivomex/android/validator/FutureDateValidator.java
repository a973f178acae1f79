/*
 * Checks an MM/YY card expiry against today's date: the two-digit year gets the first two digits
 * of the current year in front, and the value passes as long as today falls before the first day
 * of the month after the card month.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class FutureDateValidator implements Validator {
    @Override
    public ValidationStatus validate(String value) {
        ValidationStatus status = new ValidationStatus();
        status.setValid(true);

        try {

            boolean isFutureDate = false;

            // Input shorter than 5 characters, a missing part after the slash, or a month outside
            // 1 to 12 leaves isFutureDate false, which gives invalid_date.
            if ( value.length() >= 5 ) {
                String[] dateParts = value.split("/");
                if ( dateParts.length >= 2 ) {

                    // A non-numeric month throws NumberFormatException, and like every exception
                    // in this block, including the one from null input, it ends in invalid_format.
                    int month = Integer.valueOf(dateParts[0]);

                    if ( month >= 1 && month <= 12 ){

                        Calendar today = Calendar.getInstance();
                        Calendar expireDate = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        // Puts the current year's first two digits in front of the year part, so a
                        // year part of 30 becomes year 30 of the current century.
                        String year = String.format("%s%s", String.valueOf(today.get(Calendar.YEAR)).substring(0, 2), dateParts[1]);

                        Date date = sdf.parse(String.format("01/%s/%s", dateParts[0], year ));
                        expireDate.setTime(date);

                        // Moves the date to the first day of the following month, so the card
                        // stays valid through the whole of its last month; month 12 rolls into
                        // January of the next year.
                        expireDate.add(Calendar.MONTH, 1);

                        // In the same year, diffYear starts at 0 and drops to -1 only when today's
                        // month is earlier than expireDate's; because expireDate's day is 1, the
                        // day test never lowers it.
                        int diffYear = today.get(Calendar.YEAR) - expireDate.get(Calendar.YEAR);
                        if (today.get(Calendar.MONTH) < expireDate.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == expireDate.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < expireDate.get(Calendar.DAY_OF_MONTH))) {
                            diffYear--;
                        }

                        // A negative difference means the expire date is still ahead of today
                        isFutureDate = diffYear < 0;
                    }
                }
            }

            if ( !isFutureDate ) {
                status.setValid(false);
                status.setMessageId(R.string.invalid_date);
            }

        } catch (Exception e) {
            status.setValid(false);
            status.setMessageId( R.string.invalid_format );
        }

        return status;
    }
}
