/*
 * Robolectric tests of the car ad screen from three sides: a customer reaching it from search
 * results, the owner opening his own car, and the footer that chooses between booking, editing and
 * not available. Cars are opened by ID or from stored data. Setup such as inactivating a car goes
 * through the app's own repository before the screen is checked.
 */
package br.com.brivomex.android.carAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import br.com.brivomex.android.R;
import br.com.brivomex.android.bookingPeriod.BookingPeriodActivity;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carEdit.CarEditActivity;
import br.com.brivomex.android.match.SearchTestCase;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BookingFlow;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.model.CarStatusRequest;
import br.com.brivomex.android.model.InactivationReason;

public class CarAdTest extends SearchTestCase {

    @Test
    public void job22_carAdForCustomerAndOwner() {
        MenuActivity menu = openSearch("ana@example.com");
        RecyclerView list = menu.findViewById(R.id.car_match_rv);
        // The first search result is opened and the ad is followed from it; waiting on a feature
        // name marks the details as loaded.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarAdActivity ad = follow(CarAdActivity.class);
        waitUntil("the car's details", () -> screen(ad).contains("Ar-condicionado"));
        String shown = screen(ad);
        assertTrue(shown, shown.contains("[Onix 1.0]") && shown.contains("[Aceita pets]") && shown.contains("[Bruno]"));

        signIn("bruno@example.com");
        // Signed in as the bruno user, the car-corolla he owns shows the edit label instead of
        // booking.
        CarAdActivity own = launch(CarAdActivity.class, CarAdActivity.createCarIntent(app(), storedCar("car-corolla")));
        waitUntil("the owner's car", () -> screen(own).contains("[Editar carro]"));
        assertTrue(screen(own).contains("[Corolla 2.0]"));
    }

    @Test
    public void job23_bookThisCarFooter() {
        signIn("ana@example.com");
        CarAdActivity ad = launch(CarAdActivity.class, CarAdActivity.createCarIdIntent(app(), "car-onix"));
        waitUntil("the daily and monthly buttons", () -> ad.findViewById(R.id.monthlyBtn) != null && ad.findViewById(R.id.monthlyBtn).isShown());
        // The monthly button starts the period screen with a BookingFlow preset to 30 days for
        // this car.
        ad.findViewById(R.id.monthlyBtn).performClick();
        BookingFlow flow = (BookingFlow) nextStarted(BookingPeriodActivity.class).getSerializableExtra("BOOKING_FLOW");
        assertEquals("car-onix", flow.getBookingRequest().getCarID());
        assertEquals(30, flow.getPeriodInDays());
    }

    /** The owner edits instead of booking; an inactive car or a blocked user cannot book. */
    @Test
    public void footerRules() {
        signIn("bruno@example.com");
        CarAdActivity own = launch(CarAdActivity.class, CarAdActivity.createCarIdIntent(app(), "car-onix"));
        waitUntil("the edit button", () -> screen(own).contains("[Editar carro]"));
        // On the owner's own car, the footer button opens car editing rather than the booking
        // period.
        own.findViewById(R.id.footerBtn).performClick();
        nextStarted(CarEditActivity.class);
        // car-strada is made INACTIVE as its owner before the ana user opens it. Her footer then
        // shows the not-available text and no button.
        app().getComponent().getCarRepository().updateCarStatus("car-strada",
                new CarStatusRequest("car-strada", "user-bruno", new InactivationReason("PERSONAL_USE", null), "INACTIVE")).blockingFirst();

        signIn("ana@example.com");
        CarAdActivity inactive = launch(CarAdActivity.class, CarAdActivity.createCarIdIntent(app(), "car-strada"));
        waitUntil("the not-available footer", () -> screen(inactive).contains("[Carro indisponível]"));
        assertFalse(inactive.findViewById(R.id.footerBtn).isShown());

        // a blocked user's requests end the session: the footer goes on screen without one, as the ad puts it
        CarMatchDetails details = app().getComponent().getCarRepository().getCarMatchDetails("car-corolla").blockingFirst();
        prefs().setStatus("BLOCKED");
        // The footer fragment is removed with commitNow before showMatchDetails, so the footer
        // checked below is the one this call builds while the status is BLOCKED.
        inactive.getSupportFragmentManager().beginTransaction().remove(inactive.getSupportFragmentManager().findFragmentByTag("footer")).commitNow();
        inactive.showMatchDetails(details);
        // Idling runs the posted UI work, so the visibility checks see the new footer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inactive.findViewById(R.id.footerLayout).isShown());
        assertFalse(inactive.findViewById(R.id.initialLayout).isShown());
    }
}
