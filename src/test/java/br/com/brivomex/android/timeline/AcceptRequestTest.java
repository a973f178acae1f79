/*
 * Checks a partner accepting a booking request from the timeline. Both tests sign in as the
 * partner and take the booking in WAITING_OWNER. The first opens the timeline from its link,
 * confirms the bank dialog, and expects the bank register screen with the status unchanged. The
 * second reaches the timeline from the menu card, checks the terms, confirms, and expects
 * WAITING_PAYMENT both on screen and in the backend.
 */
package br.com.brivomex.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.kRegisterBank.KRegisterBankActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BookingStatus;

/** Both tests act on the one request that waits for the owner: the one that leaves it waiting runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AcceptRequestTest extends BookingTestCase {

    /** Opened straight from its link, the timeline has no bank account on record: the partner is sent to register one. */
    @Test
    public void acceptWithoutBankAccountAsksForOne() {
        signIn("bruno@example.com");
        String id = bookingIn(BookingStatus.WAITING_OWNER).getBookingId();
        // true opens the partner's side of the timeline, where the accept action shows.
        TimelineActivity timeline = openTimeline(id, true, "Aceitar reserva");

        tap(timeline, "Aceitar reserva");
        press(dialog().findViewById(R.id.confirmBankBtn));
        nextStarted(KRegisterBankActivity.class);
        // The request stays WAITING_OWNER, so job37 still finds it.
        assertEquals(BookingStatus.WAITING_OWNER, statusOf(id));
    }

    @Test
    public void job37_acceptRequest() {
        signIn("bruno@example.com");
        String id = bookingIn(BookingStatus.WAITING_OWNER).getBookingId();
        // Target 2 opens the partner's requests tab.
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 2));
        waitUntil("the partner's cards", () -> screen(menu).contains("Aguardando sua resposta"));
        tap(menu, "Aguardando sua resposta");
        TimelineActivity timeline = follow(TimelineActivity.class);
        waitUntil("the request", () -> screen(timeline).contains("Aceitar reserva"));

        tap(timeline, "Aceitar reserva");
        // The dialog text is the failure message, so a missing insurance line shows what the
        // dialog said.
        assertTrue(dialogText(), dialogText().contains("Todos os carros têm seguro."));
        // The terms box is checked before confirm, as the accept dialog asks.
        press(dialog().findViewById(R.id.termsCheckBox));
        press(dialog().findViewById(R.id.confirmBtn));
        waitUntil("the timeline after the answer", () -> screen(timeline).contains("[Aguardando pagamento]"));
        assertEquals(BookingStatus.WAITING_PAYMENT, statusOf(id));
    }
}
