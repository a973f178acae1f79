/*
 * Covers the unavailable periods of the owner's cars. One test lists a car's periods and removes
 * one, another adds full and partial days through the calendar and hands the result back to the
 * list, and the last one checks that booked days can't be picked. Assertions check both what the
 * screens show and how many periods are stored for each car id.
 */
package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.calendar.CustomCalendarView;
import br.com.brivomex.android.unavailability.UnavailabilityActivity;
import br.com.brivomex.android.unavailabilityCalendar.UnavailabilityCalendarActivity;

public class AvailabilityTest extends MyCarsTestCase {

    @Test
    public void job56_carAvailabilityList() {
        UnavailabilityActivity list = availability(0);
        assertEquals(2, periods(list).getAdapter().getItemCount());
        assertEquals(1, stored("car-onix").size());
        // The removal goes through only after the dialog's positive button is pressed.
        askToRemove(list).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the removal", () -> stored("car-onix").isEmpty());
        // Once removed, row 1 no longer has its action image.
        waitUntil("the empty list", () -> row(periods(list), 1).findViewById(R.id.periodActionImg) == null);
    }

    @Test
    public void job57_addUnavailablePeriods() {
        UnavailabilityActivity list = availability(1);
        list.findViewById(R.id.calendarButton).performClick();
        UnavailabilityCalendarActivity calendar = follow(UnavailabilityCalendarActivity.class);
        Calendar free = daysFromNow(20);
        // Days 20, 22 and 24 from now are used as free days.
        day(calendar.findViewById(R.id.customCalendarView), free).performClick();
        calendar.findViewById(R.id.addPeriodBtn).performClick();
        waitUntil("the success message", () -> screen(calendar).contains(calendar.getString(R.string.period_added_with_success)));
        assertEquals(1, stored("car-corolla").size());
        // a second day: only that one is sent
        day(calendar.findViewById(R.id.customCalendarView), daysFromNow(22)).performClick();
        calendar.findViewById(R.id.addPeriodBtn).performClick();
        // The count reaches 2, not 3, because the day already added is not sent again.
        waitUntil("the second day", () -> stored("car-corolla").size() == 2);
        // part of a day: the day opens the hours' sheet
        calendar.findViewById(R.id.fullDayCheckBox).performClick();
        day(calendar.findViewById(R.id.customCalendarView), daysFromNow(24)).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each hour button opens its own picker dialog, and the newest dialog's save closes it.
        // Only after both does the outer sheet's save send the period.
        for (int hour : new int[]{R.id.startDateBtn, R.id.endDateBtn}) {
            sheet.findViewById(hour).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn).performClick();
        }
        sheet.findViewById(R.id.saveBtn).performClick();
        waitUntil("the partial day", () -> stored("car-corolla").size() == 3);
        calendar.onBackPressed();
        // Going back sets RESULT_OK. The test then hands that result to the list itself, using the
        // calendar's intent as the one that was started.
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        shadowOf(list).receiveResult(calendar.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the new period listed", () -> row(periods(list), 1).findViewById(R.id.periodTxt) != null);
    }

    @Test
    public void bookedDaysCannotBePicked() {
        UnavailabilityActivity list = availability(0);
        list.findViewById(R.id.calendarButton).performClick();
        UnavailabilityCalendarActivity calendar = follow(UnavailabilityCalendarActivity.class);
        CustomCalendarView days = calendar.findViewById(R.id.customCalendarView);
        TextView booked = day(days, daysFromNow(4));
        // A booked day is disabled; clicking it still selects nothing, while a free day adds
        // exactly one date.
        assertFalse(booked.isEnabled());
        booked.performClick();
        assertTrue(days.getSelectedDates().isEmpty());
        day(days, daysFromNow(20)).performClick();
        assertEquals(1, days.getSelectedDates().size());
    }
}
