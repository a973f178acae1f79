/*
 * Tests the rating screen. A booking in WAITING_FOR_RATING is rated from the menu card, and a
 * booking still in WAITING_OWNER is refused. Each call to fill is one full attempt: stars on all
 * three bars, a comment, and save. The second test relies on its two incomplete attempts producing
 * no toast before the complete attempt shows the backend's refusal.
 */
package br.com.brivomex.android.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import br.com.brivomex.android.R;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.BookingTestCase;

public class RatingTest extends BookingTestCase {

    private static void fill(RatingActivity rating, int stars, String comment) {
        // All three bars get the same stars, so a zero leaves every bar empty.
        for (int id : new int[]{R.id.cleanliness_rating_bar, R.id.punctuality_rating_bar, R.id.cordiality_rating_bar}) {
            ((RatingBar) rating.findViewById(id)).setRating(stars);
        }
        ((EditText) rating.findViewById(R.id.comments_edit_text)).setText(comment);
        press(rating.findViewById(R.id.save_btn));
    }

    @Test
    public void job40_rateFinishedBooking() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_FOR_RATING).getBookingId();
        // Target 5 opens the tab whose cards include the rating prompt.
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 5));
        waitUntil("the customer's cards", () -> screen(menu).contains("Avalie sua experiência"));
        tap(menu, "Avaliar");
        RatingActivity rating = follow(RatingActivity.class);

        fill(rating, 4, "Carro limpo e dono pontual.");
        waitUntil("the rating sent", rating::isFinishing);
        assertEquals("Avaliação enviada com sucesso", ShadowToast.getTextOfLatestToast());
        // A sent rating moves the booking from WAITING_FOR_RATING to FINISHED.
        assertEquals(BookingStatus.FINISHED, statusOf(id));
    }

    /** Stars on every item and a comment are needed before anything is sent; the backend's refusal shows its message. */
    @Test
    public void ratingNeedsStarsAndCommentAndShowsTheRefusal() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_OWNER).getBookingId();
        // The screen is opened directly for a booking in WAITING_OWNER, which the backend refuses
        // to rate.
        RatingActivity rating = launch(RatingActivity.class, RatingActivity.createIntent(app(), null, "Chevrolet Onix 1.0", "Bruno", "", id));

        // Zero stars with a comment, then stars with an empty comment: neither attempt may send
        // anything.
        fill(rating, 0, "Tudo certo.");
        fill(rating, 5, "");
        assertEquals(View.VISIBLE, rating.findViewById(R.id.save_btn).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        fill(rating, 5, "Tudo certo.");
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A reserva ainda não terminou.", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open.
        assertFalse(rating.isFinishing());
    }
}
