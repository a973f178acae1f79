package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.calendar.CustomCalendarView;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.UnavailablePeriodAndBooking;
import br.com.brivomex.android.unavailability.UnavailabilityActivity;

/** The owner's side: Bruno's car list reached from the app's start, and lookups in lists and calendars. */
abstract class MyCarsTestCase extends AppTestCase {

    /** Signs Bruno in, starts the app and opens the car list from the drawer item; waits for the cars. */
    RecyclerView openMyCars(int drawerItem) {
        MenuActivity menu = openMenu("bruno@example.com");
        ((NavigationView) menu.findViewById(R.id.menu_nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        RecyclerView[] cars = new RecyclerView[1];
        waitUntil("the cars", () -> (cars[0] = menu.findViewById(R.id.carsRecyclerView)) != null
                && cars[0].getAdapter() != null && cars[0].getAdapter().getItemCount() > 0);
        return cars[0];
    }

    /** The availability list of a car picked in the drawer's availability mode (complete cars only). */
    UnavailabilityActivity availability(int position) {
        RecyclerView cars = openMyCars(R.id.menu_my_cars_list_empty);
        assertEquals(4, cars.getAdapter().getItemCount());
        row(cars, position).performClick();
        UnavailabilityActivity list = follow(UnavailabilityActivity.class);
        waitUntil("the periods", () -> periods(list).getAdapter() != null);
        return list;
    }

    static RecyclerView periods(Activity list) {
        return list.findViewById(R.id.periodsRecyclerView);
    }

    /** The car's own unavailable periods (bookings left out) as the backend has them. */
    static List<UnavailablePeriodAndBooking> stored(String carId) {
        List<UnavailablePeriodAndBooking> own = new ArrayList<>();
        for (UnavailablePeriodAndBooking p : app().getComponent().getOnlineBookingRepository().getUnavailablePeriods(carId).blockingFirst())
            if (!"BOOKING".equals(p.getType())) own.add(p);
        return own;
    }

    static AlertDialog askToRemove(Activity list) {
        row(periods(list), 1).findViewById(R.id.periodActionImg).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The row at the position, scrolled into the list's layout. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell of the day in a calendar that starts at the current month. */
    static TextView day(CustomCalendarView calendar, Calendar date) {
        Calendar now = Calendar.getInstance(), first = (Calendar) date.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int month = (date.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        RecyclerView days = row(calendar.findViewById(R.id.monthsRecyclerView), month).findViewById(R.id.monthDays);
        return (TextView) row(days, first.get(Calendar.DAY_OF_WEEK) - 2 + date.get(Calendar.DAY_OF_MONTH));
    }

    static Calendar daysFromNow(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }
}
