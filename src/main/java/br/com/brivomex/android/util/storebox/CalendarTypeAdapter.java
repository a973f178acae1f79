package br.com.brivomex.android.util.storebox;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;

/* Gson type adapter for Calendar, delegating to Gson's DateTypeAdapter.
*/
public class CalendarTypeAdapter extends TypeAdapter<Calendar> {

    // Writing converts Calendar into String.
    private static final DateTypeAdapter dateAdapter = new DateTypeAdapter();

    /**
     * Only the instant is written, so the Calendar's own time zone is not preserved.
     */
    @Override
    public void write(JsonWriter out, Calendar value) throws IOException {
        dateAdapter.write(out, value.getTime());
    }

    // Reading converts String to calendar
    @Override
    public Calendar read(JsonReader in) throws IOException {
        // Read always returns a new Calendar in the default time zone and locale, set to the
        // parsed instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateAdapter.read(in));
        return calendar;
    }
}
