/*
 * Tests the booking lists in the menu: target 5 shows the customer's bookings and target 2 the
 * partner's requests. Tapping a card must open the timeline with the booking id and the right
 * partner flag. bookingIn from the parent case supplies a booking in a given status. The last test
 * binds every adapter position by hand to check the order of the cards.
 */
package br.com.brivomex.android.myBookingRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import br.com.brivomex.android.R;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.BookingTestCase;
import br.com.brivomex.android.timeline.TimelineActivity;

public class BookingRequestsTest extends BookingTestCase {

    /** Menu target 5 is where the app sends a customer for his bookings (deep link customer/bookings). */
    @Test
    public void job34_customerBookingsTab() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_PAYMENT).getBookingId();
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 5));
        // The cards load after the launch, so the test waits for the text of the new booking's
        // status.
        waitUntil("the customer's cards", () -> screen(menu).contains("Aguardando pagamento"));
        assertTrue(screen(menu), screen(menu).contains("Avalie sua experiência"));

        tap(menu, "Aguardando pagamento");
        Intent timeline = nextStarted(TimelineActivity.class);
        assertEquals(id, timeline.getStringExtra("BOOKING_ID"));
        // The default is the opposite of the expected value, so a missing extra fails too.
        assertFalse(timeline.getBooleanExtra("IS_PARTNER", true));
    }

    @Test
    public void job35_partnerRequestsTab() {
        signIn("bruno@example.com");
        String id = bookingIn(BookingStatus.WAITING_OWNER).getBookingId();
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 2));
        waitUntil("the partner's cards", () -> screen(menu).contains("Aguardando sua resposta"));
        // The partner list also shows the counts of received and answered requests.
        assertTrue(screen(menu), screen(menu).contains("Você recebeu 7 pedidos e respondeu 85% deles"));
        assertTrue("the list stores that the partner has a bank account", prefs().hasBankAccount());

        tap(menu, "Aguardando sua resposta");
        Intent timeline = nextStarted(TimelineActivity.class);
        assertEquals(id, timeline.getStringExtra("BOOKING_ID"));
        // The default false means only an explicit true passes.
        assertTrue(timeline.getBooleanExtra("IS_PARTNER", false));
    }

    /** The seed's first booking is finished and rated: its card goes after every card that asks for an action. */
    @Test
    public void cardsAskingForAnActionComeFirst() {
        signIn("ana@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 5));
        waitUntil("the customer's cards", () -> screen(menu).contains("Avalie sua experiência"));
        RecyclerView list = menu.findViewById(R.id.requestsList);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        // Each position is bound into a new holder instead of reading laid-out children, so rows
        // off the screen are counted as well.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.append(texts(holder.itemView)).append('|');
        }
        // The pipe is escaped because split takes a regex. The trailing empty piece is dropped by
        // split, so 8 rows give 8 cards.
        String[] cards = rows.toString().split("\\|");
        assertEquals(rows.toString(), 8, cards.length);
        assertTrue(rows.toString(), cards[0].contains("Avalie sua experiência"));
        assertTrue(rows.toString(), cards[7].contains("finalizada"));
        // None of the first six cards may show the finished label.
        for (int i = 0; i < 6; i++) assertFalse(rows.toString(), cards[i].contains("finalizada"));
    }
}
