/*
 * Runs the car search from the menu: the home list and the map, the category, price, transmission
 * and seat filters, offline handling, the date filter and the place search. Results are compared
 * as a string of car ids, each followed by a comma, so both the set of cars and their order are
 * checked. Each secondary screen (filter, dates, place) is opened from the menu and set up. Its
 * result is then handed back to the menu with returnResult, and the test waits for the list to
 * change.
 */
package br.com.brivomex.android.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import br.com.brivomex.android.R;
import br.com.brivomex.android.dateFilter.DateFilterActivity;
import br.com.brivomex.android.match.holder.MatchFilterActivity;
import br.com.brivomex.android.match.map.MatchMapActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.place.PlaceActivity;

public class SearchTest extends SearchTestCase {

    @Test
    public void job18_carSearchHomeListAndMap() {
        MenuActivity menu = openSearch("ana@example.com");
        String listed = cars(menu);
        // Four cars, in the order the search lists them; this string is reused below to compare
        // the map cards.
        assertEquals("car-onix,car-strada,car-corolla,car-compass,", listed);
        assertTrue(screen(menu).contains("Chevrolet Onix 1.0"));
        menu.findViewById(R.id.cidade_textview).performClick();
        MatchMapActivity map = follow(MatchMapActivity.class);
        assertTrue(map.findViewById(R.id.map_view).isShown());
        // the same cars as cards, and as markers at their positions titled with their card's index; the first selected
        waitUntil("the cards", () -> cars(map, R.id.map_view_pager).equals(listed));
        ViewGroup markers = map.findViewById(R.id.map_view);
        String[] ids = listed.split(",");
        // Exactly one marker per car.
        assertEquals(ids.length, markers.getChildCount());
        for (int i = 0; i < ids.length; i++) {
            // The marker titled with index i carries its Marker as the tag. Its position must
            // equal the latitude and longitude the car repository holds for the i-th id, compared
            // as joined strings.
            LatLng position = ((Marker) marker(markers, i).getTag()).getPosition();
            CarMatchDetails car = app().getComponent().getCarRepository().getCarMatchDetails(ids[i]).blockingFirst();
            assertEquals(car.getLatitude() + "," + car.getLongitude(), position.latitude + "," + position.longitude);
        }
        LinearLayoutManager cards = (LinearLayoutManager) ((RecyclerView) map.findViewById(R.id.map_view_pager)).getLayoutManager();
        // The first card is fully visible at the start, which is the selected one.
        assertEquals(0, cards.findFirstCompletelyVisibleItemPosition());
        // Tapping the marker titled 2 must bring card index 2 to the first fully visible position.
        click(marker(markers, 2));
        waitUntil("the third card selected", () -> cards.findFirstCompletelyVisibleItemPosition() == 2);
    }

    @Test
    public void job19_searchFilters() {
        MenuActivity menu = openSearch("ana@example.com");
        MatchFilterActivity filter = openFilter(menu);
        // The SUV toggle alone leaves only car-compass.
        toggle(filter, R.id.filter_toggleframelayout_suv);
        apply(menu, filter);
        waitUntil("the SUVs", () -> cars(menu).equals("car-compass,"));
    }

    /** Price, transmission and seats each reach the search; a search with no car shows the empty state. */
    @Test
    public void filterChoicesReachTheSearchAndNoResultShowsEmptyState() {
        MenuActivity menu = openSearch("ana@example.com");
        MatchFilterActivity filter = openFilter(menu);
        ((SeekBar) filter.findViewById(R.id.dailyPriceSeekBar)).setProgress(150);
        apply(menu, filter);
        waitUntil("cars up to R$ 150", () -> cars(menu).equals("car-onix,car-strada,"));

        filter = openFilter(menu);
        ((SeekBar) filter.findViewById(R.id.dailyPriceSeekBar)).setProgress(700);
        ((CheckBox) filter.findViewById(R.id.filter_checkbox_automatic)).setChecked(true);
        apply(menu, filter);
        waitUntil("automatic cars", () -> cars(menu).equals("car-corolla,car-compass,"));

        filter = openFilter(menu);
        ((CheckBox) filter.findViewById(R.id.filter_checkbox_five_or_less)).setChecked(false);
        apply(menu, filter);
        waitUntil("the empty state", () -> menu.findViewById(R.id.emptyState).isShown());
        assertEquals("", cars(menu));
    }

    @Test
    public void offlineShowsNoConnectionUntilRetriedOnline() {
        MenuActivity menu = openSearch("ana@example.com");
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A NetworkCapabilities with no capabilities on the active network means no internet, so
        // the next search fails.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // Applying the filter unchanged only serves to start a new search while offline.
        apply(menu, openFilter(menu));
        waitUntil("the no-connection view", () -> menu.findViewById(R.id.noConnectionView).isShown());
        assertEquals("", cars(menu));
        goOnline();
        // Once back online, retry from the no-connection view starts a search that returns cars
        // again.
        menu.findViewById(R.id.noConnectionView).findViewById(R.id.retryButton).performClick();
        waitUntil("the cars again", () -> cars(menu).length() > 0);
    }

    @Test
    public void job20_dateFilter() {
        MenuActivity menu = openSearch("ana@example.com");
        menu.findViewById(R.id.dateFilterView).performClick();
        DateFilterActivity dates = follow(DateFilterActivity.class);
        // Tapping two days picks the start and the end of the period; confirm then finishes the
        // screen with it.
        click(days(dates).get(0));
        days(dates).get(1).performClick();
        dates.findViewById(R.id.confirmButton).performClick();
        // Hands the date screen's result to the menu for the intent that started it, as the system
        // would on finish.
        returnResult(menu, dates.getIntent(), dates);
        // the Strada and the Compass are booked from today to tomorrow
        waitUntil("the cars free in the period", () -> cars(menu).equals("car-onix,car-corolla,"));
        assertTrue(menu.findViewById(R.id.periodTextView).isShown());
        // Clearing the period brings back the full list in its original order.
        menu.findViewById(R.id.clearImageView).performClick();
        waitUntil("every car again", () -> cars(menu).equals("car-onix,car-strada,car-corolla,car-compass,"));
    }

    @Test
    public void job21_placeSearch() {
        MenuActivity menu = openSearch("ana@example.com");
        // The toolbar item with this id opens the place search, as the follow below expects.
        shadowOf(menu).clickMenuItem(R.id.action_filter);
        PlaceActivity place = follow(PlaceActivity.class);
        AutoCompleteTextView search = place.findViewById(R.id.placeAutoComplete);
        search.setText("Congonhas");
        waitUntil("the suggestion", () -> search.getAdapter().getCount() == 1);
        // Calls the listener directly for position 0; the null parent and view are passed as they
        // are.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitUntil("the place chosen", place::isFinishing);
        returnResult(menu, place.getIntent(), place);
        // After the place is chosen, the set and the order differ from the default list: the
        // Strada is gone and the Compass comes first.
        waitUntil("the cars near Congonhas", () -> cars(menu).equals("car-compass,car-onix,car-corolla,"));
        assertTrue(screen(menu).contains("Aeroporto de Congonhas"));
    }

    /** The map's marker of a card: the map stand-in shows each marker as a view with its title as description. */
    private static View marker(ViewGroup markers, int card) {
        // Matches a marker by a content description equal to the card index as text.
        for (int i = 0; i < markers.getChildCount(); i++)
            if (String.valueOf(card).contentEquals(markers.getChildAt(i).getContentDescription())) return markers.getChildAt(i);
        // No marker carries that index, so the test fails and the message names the index.
        throw new AssertionError("no marker " + card);
    }

    private MatchFilterActivity openFilter(MenuActivity menu) {
        // This view opens the filter screen.
        menu.findViewById(R.id.raio_textview).performClick();
        return follow(MatchFilterActivity.class);
    }

    private void apply(MenuActivity menu, MatchFilterActivity filter) {
        filter.findViewById(R.id.filter_button_apply).performClick();
        returnResult(menu, filter.getIntent(), filter);
    }

    /** The days that can be tapped, in calendar order. */
    private static List<View> days(DateFilterActivity dates) {
        List<View> days = new ArrayList<>();
        // Only TextViews with a click listener count as days. Their order is the one getTouchables
        // gives when it walks the calendar's view tree.
        for (View v : dates.findViewById(R.id.calendarView).getTouchables())
            if (v instanceof TextView && v.hasOnClickListeners()) days.add(v);
        return days;
    }
}
