/*
 * Drives the booking timeline through a partner's refusal and a customer's cancellation. Each test
 * signs in, puts a booking in a given status, opens its timeline, works through the dialog that a
 * button or link brings up, and then checks both the dialog text and the status the backend now
 * reports for the booking.
 */
package br.com.brivomex.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.text.SimpleDateFormat;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;

public class RejectRequestTest extends BookingTestCase {

    /**
     * The partner refuses with a reason; saving the reasons sheet with none picked sends nothing. Refused because the
     * car is not available, the booking's period becomes an unavailable period of the car.
     */
    @Test
    public void job38_rejectRequest() {
        signIn("bruno@example.com");
        Booking booking = bookingIn(BookingStatus.WAITING_OWNER);
        String id = booking.getBookingId();
        TimelineActivity timeline = openTimeline(id, true, "Aceitar reserva");

        press(timeline.findViewById(R.id.cancel_booking_btn));
        waitUntil("the reasons", () -> dialogText().contains("Outro motivo"));
        tap(dialog(), "Recusar");
        // The booking was created in WAITING_OWNER, so an unchanged status is the proof that the
        // empty save reached nothing.
        assertEquals(BookingStatus.WAITING_OWNER, statusOf(id));

        press(timeline.findViewById(R.id.cancel_booking_btn));
        waitUntil("the reasons", () -> dialogText().contains("Outro motivo"));
        tap(dialog(), "Outro motivo");
        // The free-text reason's box is looked up in the fourth laid-out row (index 3) of the
        // reasons list, so this lookup depends on the order of the reasons.
        RecyclerView reasons = dialog().findViewById(R.id.paymentMethodRecyclerView);
        EditText other = reasons.getChildAt(3).findViewById(R.id.rejectReasonOtherText);
        assertEquals(View.VISIBLE, other.getVisibility());
        // The car-not-available reason is the last one tapped before saving, and the checks on the
        // unavailable period below depend on it.
        tap(dialog(), "O carro não está disponível");
        tap(dialog(), "Recusar");
        waitUntil("the answer", () -> dialogText().contains("O pedido foi recusado e o período ficou indisponível."));
        assertTrue(dialogText().contains("[Ver disponibilidade]"));
        assertEquals(BookingStatus.REJECTED, statusOf(id));
        // The start is formatted to the second with no zone suffix, so it can be matched as a
        // prefix of the period's start, whatever offset text that string ends with.
        String start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(booking.getBookingStartDate());
        // Takes the first emission of the car's unavailable periods from the app's repository; at
        // least one must be of type UNAVAILABILITY and begin at the booking's start.
        assertTrue(app().getComponent().getOnlineBookingRepository().getUnavailablePeriods(booking.getCarId()).blockingFirst().stream()
                .anyMatch(p -> "UNAVAILABILITY".equals(p.getType()) && p.getStartPeriod().startsWith(start)));
    }

    /** The customer's cancel link, once confirmed, cancels the booking. */
    @Test
    public void customerCancelsBooking() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_PAYMENT).getBookingId();
        TimelineActivity timeline = openTimeline(id, false, "Pagar reserva");

        tap(timeline, "Cancelar reserva");
        assertTrue(dialogText(), dialogText().contains("Deseja cancelar a reserva do Corolla 2.0?"));
        // The confirm button has the same label as the link, so the tap is aimed at the dialog and
        // not at the screen.
        tap(dialog(), "Cancelar reserva");
        // The wait needs both conditions: the pay action is gone and the car's name is still drawn
        // on the timeline.
        waitUntil("the cancelled booking", () -> !screen(timeline).contains("Pagar reserva") && screen(timeline).contains("Corolla"));
        assertEquals(BookingStatus.CANCELLED, statusOf(id));
    }
}
