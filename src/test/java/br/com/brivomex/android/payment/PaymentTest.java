package br.com.brivomex.android.payment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

public class PaymentTest extends AppTestCase {

    @Test
    public void job31_payABooking() {
        signIn("ana@example.com");
        OnlineBookingRepository bookings = app().getComponent().getOnlineBookingRepository();
        String id = bookings.getPendingBookings("user-ana").blockingFirst().getBookings().stream()
                .filter(b -> "WAITING_PAYMENT".equals(String.valueOf(b.getStatus()))).findFirst().get().getBookingId();
        PaymentActivity payment = launch(PaymentActivity.class, PaymentActivity.newIntent(app(), id));
        waitUntil("the saved card and the fare", () -> screen(payment).contains("[Total][R$ 556,00][Final 1111]")
                && payment.findViewById(R.id.activity_payment_button_pay).isEnabled());
        payment.findViewById(R.id.activity_payment_button_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn).performClick();
        waitUntil("the confirmation", () -> screen(payment).contains(payment.getString(R.string.payment_confirmed)));
        // paid through the app, the booking passes the analysis: next comes the pick-up
        assertEquals(BookingStatus.WAITING_FOR_WITHDRAWAL, bookings.getBooking(id).blockingFirst().getStatus());
        ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("paymentSuccess")).getDialog()
                .findViewById(R.id.dialog_show_status_button_primary).performClick();
        assertEquals(5, nextStarted(MenuActivity.class).getIntExtra("TARGET", 0));
    }
}
