/*
 * Drives the lead calendar screen under Robolectric. The screen is launched with a period from two
 * to three days ahead, the two day cells are tapped, and an hour is confirmed for each end through
 * the hour dialog. The footer button must then start the lead car list. The helper pickHour
 * depends on the hour dialog being the latest dialog shown.
 */
package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.calendar.CustomCalendarView;
import br.com.brivomex.android.leadCalendar.LeadCalendarActivity;
import br.com.brivomex.android.leadCarList.LeadCarListActivity;
import br.com.brivomex.android.model.LeadFlow;

/** Nothing in the app starts the lead calendar: the screen is opened with the LEAD_FLOW extra it reads. */
public class LeadCalendarTest extends MyCarsTestCase {

    /**
     * Opens the hour dialog of one date button, confirms its preset hour and returns the label
     * that button fills.
     */
    private static String pickHour(LeadCalendarActivity screen, int button) {
        screen.findViewById(button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.confirmButton).performClick();
        // The start button is read from txtStartDate, and any other id from txtEndDate.
        return ((TextView) screen.findViewById(button == R.id.startDateBtn ? R.id.txtStartDate : R.id.txtEndDate)).getText().toString();
    }

    @Test
    public void job58_leadCalendarPicksAPeriodForTheCarList() {
        Calendar from = daysFromNow(2), to = daysFromNow(3);
        from.set(Calendar.HOUR_OF_DAY, 10);
        to.set(Calendar.HOUR_OF_DAY, 18);
        LeadCalendarActivity screen = launch(LeadCalendarActivity.class, new Intent(app(), LeadCalendarActivity.class)
                .putExtra("LEAD_FLOW", new LeadFlow(from.getTime(), to.getTime())));
        CustomCalendarView calendar = screen.findViewById(R.id.calendarPickerView);
        day(calendar, from).performClick();
        day(calendar, to).performClick();
        // After the day taps, the presenter's start still carries hour 10 from the extra.
        assertEquals(10, screen.getPresenter().getStartDate().get(Calendar.HOUR_OF_DAY));
        assertEquals(to.get(Calendar.DAY_OF_YEAR), screen.getPresenter().getEndDate().get(Calendar.DAY_OF_YEAR));
        // The footer is hidden while no hour has been picked.
        assertEquals(View.GONE, screen.findViewById(R.id.footerBtn).getVisibility());
        // A label still showing the choose_hour prompt means the confirm did not write an hour.
        assertNotEquals(screen.getString(R.string.choose_hour), pickHour(screen, R.id.startDateBtn));
        assertNotEquals(screen.getString(R.string.choose_hour), pickHour(screen, R.id.endDateBtn));
        screen.findViewById(R.id.footerBtn).performClick();
        nextStarted(LeadCarListActivity.class);
    }
}
