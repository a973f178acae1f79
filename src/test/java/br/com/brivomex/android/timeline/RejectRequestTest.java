package br.com.brivomex.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.BookingStatus;

public class RejectRequestTest extends BookingTestCase {

    /** The partner refuses with a reason; saving the reasons sheet with none picked sends nothing. */
    @Test
    public void job38_rejectRequest() {
        signIn("bruno@example.com");
        String id = bookingIn(BookingStatus.WAITING_OWNER).getBookingId();
        TimelineActivity timeline = openTimeline(id, true, "Aceitar reserva");

        press(timeline.findViewById(R.id.cancel_booking_btn));
        waitUntil("the reasons", () -> dialogText().contains("Outro motivo"));
        tap(dialog(), "Recusar");
        assertEquals(BookingStatus.WAITING_OWNER, statusOf(id));

        press(timeline.findViewById(R.id.cancel_booking_btn));
        waitUntil("the reasons", () -> dialogText().contains("Outro motivo"));
        tap(dialog(), "Outro motivo");
        RecyclerView reasons = dialog().findViewById(R.id.paymentMethodRecyclerView);
        EditText other = reasons.getChildAt(3).findViewById(R.id.rejectReasonOtherText);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("Vou usar o carro nesses dias.");
        tap(dialog(), "Recusar");
        waitUntil("the answer", () -> dialogText().contains("O pedido foi recusado."));
        assertEquals(BookingStatus.REJECTED, statusOf(id));
    }

    /** The customer's cancel link, once confirmed, cancels the booking. */
    @Test
    public void customerCancelsBooking() {
        signIn("ana@example.com");
        String id = bookingIn(BookingStatus.WAITING_PAYMENT).getBookingId();
        TimelineActivity timeline = openTimeline(id, false, "Pagar reserva");

        tap(timeline, "Cancelar reserva");
        assertTrue(dialogText(), dialogText().contains("Deseja cancelar a reserva do Corolla 2.0?"));
        tap(dialog(), "Cancelar reserva");
        waitUntil("the cancelled booking", () -> !screen(timeline).contains("Pagar reserva") && screen(timeline).contains("Corolla"));
        assertEquals(BookingStatus.CANCELLED, statusOf(id));
    }
}
