/*
 * Checks the timeline screen for a booking from both sides: which steps it lists, where the pay
 * action leads, that a booking awaiting ratings shows no error, and that the chat opens on the
 * booking's own conversation. The assertions expect each shown text as a bracketed piece of the
 * screen's text.
 */
package br.com.brivomex.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.brivomex.android.chat.messages.ChatMessagesActivity;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.payment.PaymentActivity;

public class TimelineTest extends BookingTestCase {

    @Test
    public void job36_bookingTimeline() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_PAYMENT).getBookingId();
        TimelineActivity timeline = openTimeline(id, false, "Pagar reserva");
        assertTrue(screen(timeline), screen(timeline).contains("[Solicitação enviada]"));
        assertTrue(screen(timeline), screen(timeline).contains("[Reserva aceita]"));

        tap(timeline, "Pagar reserva");
        // The payment screen must be started with this booking's id under the BOOKING_ID extra.
        assertEquals(id, nextStarted(PaymentActivity.class).getStringExtra("BOOKING_ID"));
    }

    /** The partner's steps have no current row for a booking that waits for the ratings: all steps are done. */
    @Test
    public void partnerTimelineOfABookingAwaitingRating() {
        signIn("bruno@example.com");
        String id = bookingIn(BookingStatus.WAITING_FOR_RATING).getBookingId();
        // The true flag is the partner side, as in the other tests that pass true for the partner
        // account.
        TimelineActivity timeline = launch(TimelineActivity.class, TimelineActivity.createIntent(app(), id, true));
        // The wait also ends on any dialog, so an error dialog makes the assertion below fail with
        // its text instead of running out the wait.
        waitUntil("the timeline rows", () -> screen(timeline).contains("[Devolução do veículo]") || dialog() != null);
        assertNull(dialogText(), dialog());
        assertTrue(screen(timeline), screen(timeline).contains("[Pagamento recebido]"));
    }

    @Test
    public void job39_chatFromBooking() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_PAYMENT).getBookingId();
        TimelineActivity timeline = openTimeline(id, false, "Pagar reserva");

        tap(timeline, "Chat");
        ChatMessagesActivity chat = follow(ChatMessagesActivity.class);
        // A message from this booking's conversation must appear, which shows the chat opened on
        // that booking.
        waitUntil("the booking's conversation", () -> screen(chat).contains("Vou a um casamento."));
    }
}
