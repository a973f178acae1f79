package br.com.brivomex.android.util.format;

import br.com.brivomex.android.util.ExtensionKt;

import java.util.Date;

/**
 * Booking dates carried as text, in the API's date format (yyyy-MM-dd'T'HH:mm:ssZ).
 */
public class DateFormatForBooking {
    public static Date parse(String date) {
        return ExtensionKt.stringToDateWithZone(date);
    }
}
