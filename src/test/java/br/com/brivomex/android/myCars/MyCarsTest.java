/*
 * Checks the owner's car list and the empty state of an account without cars. The first test
 * expects five cars with an incomplete register in the last row, and a MY_CARS user property sent
 * for the partner user. Tapping the incomplete row starts the car register, and tapping a complete
 * row starts the car ad screen with the Car in its CAR extra.
 */
package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.backend.BackendStandIn;

public class MyCarsTest extends MyCarsTestCase {

    @Test
    public void job54_myCarsTab() {
        RecyclerView cars = openMyCars(R.id.menu_my_cars_list);
        assertEquals(5, cars.getAdapter().getItemCount());
        // The property may be recorded after the list shows, so the backend's recorded properties
        // are polled.
        waitUntil("Bruno's MY_CARS user property", () -> BackendStandIn.userProperties().stream()
                .anyMatch(p -> p.toString().contains("\"MY_CARS\"") && p.toString().contains("user-bruno")));
        View incomplete = row(cars, 4);
        // Brand, model, plate and status label appear in the row's bracketed order.
        assertEquals("[Hyundai][HB20 1.0][BRA3F45][" + app().getString(R.string.incomplete_register) + "]", texts(incomplete));
        incomplete.performClick();
        nextStarted(CarRegisterActivity.class);
        View onix = row(cars, 0);
        assertEquals("[Chevrolet][Onix 1.0][FQA1B23][" + app().getString(R.string.active) + "]", texts(onix));
        onix.performClick();
        assertEquals("car-onix", ((Car) nextStarted(CarAdActivity.class).getSerializableExtra("CAR")).getCarID());
    }

    /** A partner without cars gets a 404 from the car list: the empty state offers the first car. */
    @Test
    public void noCarsShowsTheEmptyState() {
        signIn("ana@example.com");
        // Menu target 1 opens the car tab directly, without the drawer step that openMyCars takes.
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 1));
        waitUntil("the empty state", () -> menu.findViewById(R.id.button_add_first_car) != null);
        // The error view stays gone, so the missing cars are treated as an empty list rather than
        // as a failure.
        assertEquals(View.GONE, menu.findViewById(R.id.errorView).getVisibility());
        menu.findViewById(R.id.button_add_first_car).performClick();
        nextStarted(CarRegisterActivity.class);
    }
}
