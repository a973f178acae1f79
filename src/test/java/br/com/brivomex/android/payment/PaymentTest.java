/*
 * Pays a waiting booking end to end. A second card is saved through the card form, the booking in
 * WAITING_PAYMENT is read from the repository, and the payment screen is launched for it. The card
 * picker switches the selection to the second card. Pay is then tapped twice: the first dialog is
 * closed and the second is confirmed. After the confirmation, the test idles further to catch a
 * late error dialog, checks that the booking moved to WAITING_FOR_WITHDRAWAL, and follows the
 * success dialog to the menu.
 */
package br.com.brivomex.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

public class PaymentTest extends AppTestCase {

    /** A customer with two cards picks the second; a Pay tap left unconfirmed adds no payment to the confirmed one. */
    @Test
    public void job31_payABooking() {
        CreditCardRegisterActivity form = fillCardForm("5555444433331111", "ANA SOUZA", "12/35", "737");
        click(form.findViewById(R.id.save_card));
        waitUntil("the second card saved", form::isFinishing);

        OnlineBookingRepository bookings = app().getComponent().getOnlineBookingRepository();
        String id = bookings.getPendingBookings("user-ana").blockingFirst().getBookings().stream()
                .filter(b -> "WAITING_PAYMENT".equals(String.valueOf(b.getStatus()))).findFirst().get().getBookingId();
        PaymentActivity payment = launch(PaymentActivity.class, PaymentActivity.newIntent(app(), id));
        // The wait also needs Pay to be enabled, so the first tap below is not lost.
        waitUntil("the saved card and the fare", () -> screen(payment).contains("[Total][R$ 556,00][Final 1111]")
                && payment.findViewById(R.id.activity_payment_button_pay).isEnabled());
        click(payment.findViewById(R.id.selectedPaymentMethodLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cards = picker.findViewById(R.id.paymentMethodRecyclerView);
        // The picker's rows are filled after the dialog opens, so the looper is advanced 50 ms
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Two rows: the card saved above and the one already on record.
        assertEquals(2, cards.getChildCount());
        click(cards.getChildAt(1));
        click(picker.findViewById(R.id.saveBtn));

        click(payment.findViewById(R.id.activity_payment_button_pay));
        // The first Pay is dismissed with closeView, which must not start a payment.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.closeView));
        click(payment.findViewById(R.id.activity_payment_button_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn));
        waitUntil("the confirmation", () -> screen(payment).contains(payment.getString(R.string.payment_confirmed)));
        // A condition that never holds runs the looper for the full second, so a late failure from
        // a second payment would show as the error dialog checked next.
        idleUntil(1000, () -> false);
        assertNull("a second payment failed", payment.getSupportFragmentManager().findFragmentByTag("errorStatusDialog"));
        // paid through the app, the booking passes the analysis: next comes the pick-up
        assertEquals(BookingStatus.WAITING_FOR_WITHDRAWAL, bookings.getBooking(id).blockingFirst().getStatus());
        ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("paymentSuccess")).getDialog()
                .findViewById(R.id.dialog_show_status_button_primary).performClick();
        // Target 5 is the menu tab that the success button asks for.
        assertEquals(5, nextStarted(MenuActivity.class).getIntExtra("TARGET", 0));
    }
}
