/*
 * Robolectric tests that drive a booking from the car ad's daily button through the calendar, the
 * hour sheets, the fare summary and the booking message, and on to payment. openPeriod reaches the
 * calendar, days re-reads the tappable day views, and pickHour works an hour sheet. choosePeriod
 * chains these and returns the intent the app starts for the summary without launching it. Tests
 * launch that intent through summary and request, so one chosen period can be replayed under
 * different users or sent twice. The user-state test edits the backend's user record and puts it
 * back in a finally block.
 */
package br.com.brivomex.android.bookingPeriod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.bio.BioActivity;
import br.com.brivomex.android.bookingMessage.BookingMessageActivity;
import br.com.brivomex.android.bookingSummary.BookingSummaryActivity;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity;
import br.com.brivomex.android.model.ActionBookingCommand;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingFlow;
import br.com.brivomex.android.payment.PaymentActivity;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.userStatus.UserStatusActivity;
import br.com.brivomex.backend.UserRoutes;

/** Jobs 28-30: from the car ad's daily button through the period, the summary and the request (Corolla, R$ 220 a day). */
@Config(qualifiers = "h1600dp")
public class BookingRequestFlowTest extends AppTestCase {

    /**
     * Signs in, opens the car-corolla ad, waits until the daily button is on screen and taps it.
     * It then follows to the period screen and returns once the calendar has at least one tappable
     * day.
     */
    private BookingPeriodActivity openPeriod(String email) {
        signIn(email);
        CarAdActivity ad = launch(CarAdActivity.class, CarAdActivity.createCarIdIntent(app(), "car-corolla"));
        waitUntil("the daily button", () -> ad.findViewById(R.id.dailyBtn) != null && ad.findViewById(R.id.dailyBtn).isShown());
        ad.findViewById(R.id.dailyBtn).performClick();
        BookingPeriodActivity period = follow(BookingPeriodActivity.class);
        waitUntil("the calendar", () -> !days(period).isEmpty());
        return period;
    }

    /** The days that can be tapped, in calendar order (today first). */
    private static List<View> days(Activity activity) {
        // A frame passes, so that what the calendar shows is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> out = new ArrayList<>();
        // Each call builds a fresh list from the whole calendar view. That is why callers call
        // days() again after every tap instead of keeping one list.
        collectDays(activity.findViewById(R.id.calendarPickerView), out);
        return out;
    }

    private static void collectDays(View view, List<View> out) {
        // Only enabled TextViews with a click listener count, so disabled days drop out. An index
        // such as 3 means the fourth tappable day, not the fourth date. Parents are checked before
        // their children, which gives depth-first child order.
        if (view instanceof TextView && view.isEnabled() && view.hasOnClickListeners()) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), out);
    }

    /** Opens an hour picker, picks the entry (or keeps the preselected one when -1) and confirms. */
    private static void pickHour(Activity activity, int button, int index) {
        activity.findViewById(button).performClick();
        // The sheet is taken as the newest dialog, so it must be the one the button just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // NumberPicker.setValue sets the picker's value, not a row position; -1 skips this and
        // keeps what the sheet preselected.
        if (index >= 0) ((NumberPicker) sheet.findViewById(R.id.hourPicker)).setValue(index);
        sheet.findViewById(R.id.confirmButton).performClick();
    }

    /** Picks the days (indexes of days()), keeps the preselected hours and returns the summary intent the app starts. */
    private Intent choosePeriod(String email, int first, int last) {
        BookingPeriodActivity period = openPeriod(email);
        days(period).get(first).performClick();
        days(period).get(last).performClick();
        pickHour(period, R.id.startDateBtn, -1);
        pickHour(period, R.id.endDateBtn, -1);
        period.findViewById(R.id.footerBtn).performClick();
        // Returns the summary intent rather than an activity, so tests can launch it themselves,
        // more than once and under another signed-in user.
        return nextStarted(BookingSummaryActivity.class);
    }

    private BookingSummaryActivity summary(Intent intent) {
        BookingSummaryActivity summary = launch(BookingSummaryActivity.class, intent);
        // The footer layout being shown is taken as the fare having loaded.
        waitUntil("the fare", () -> summary.findViewById(R.id.footerLayout).isShown());
        return summary;
    }

    private BookingMessageActivity request(Intent message, String text) {
        BookingMessageActivity activity = launch(BookingMessageActivity.class, message);
        ((EditText) activity.findViewById(R.id.bookingMessageTxt)).setText(text);
        activity.findViewById(R.id.submit).performClick();
        return activity;
    }

    @Test
    public void job28_bookingPeriod() {
        BookingFlow flow = (BookingFlow) choosePeriod("ana@example.com", 1, 3).getSerializableExtra("BOOKING_FLOW");
        assertEquals("car-corolla", flow.getBookingRequest().getCarID());
        // Indexes 1 and 3 are two days apart and both hours keep their preselected values, so end
        // minus start must be 48 × 3,600,000 ms.
        assertEquals(48 * 3_600_000L, flow.getBookingRequest().getBookingEndDate().getTime() - flow.getBookingRequest().getBookingStartDate().getTime());
    }

    @Test
    public void periodNeedsAtLeastOneHour() {
        BookingPeriodActivity period = openPeriod("ana@example.com");
        // With a single tapped day, both hours fall on that day. End entry 0 hides the footer
        // button and shows the footer message, and entry 1 brings the button back.
        days(period).get(2).performClick();
        pickHour(period, R.id.startDateBtn, -1);
        pickHour(period, R.id.endDateBtn, 0);
        assertEquals(View.GONE, period.findViewById(R.id.footerBtn).getVisibility());
        assertTrue(period.findViewById(R.id.txtFooterMessage).isShown());
        pickHour(period, R.id.endDateBtn, 1);
        assertTrue(period.findViewById(R.id.footerBtn).isShown());
    }

    @Test
    public void job29_bookingSummaryAndPrice() {
        BookingSummaryActivity summary = summary(choosePeriod("ana@example.com", 1, 3));
        // For days 1 to 3 the fare reads as 2 × R$ 220 = R$ 440, plus R$ 116, for a total of R$
        // 556. The whole bracketed run must appear in this order.
        assertTrue(screen(summary).contains("[2 dias ][Limite de 300 km por dia][Política de limite de km][R$ 440][R$ 116][R$ 556]"));
        summary.findViewById(R.id.confirmBtn).performClick();
        nextStarted(BookingMessageActivity.class);
    }

    @Test
    public void bookedPeriodShowsNonOperationDialog() {
        BookingSummaryActivity summary = launch(BookingSummaryActivity.class, choosePeriod("ana@example.com", 1, 12));
        // The long span from day 1 to day 12 must make the summary show the non-operation dialog.
        waitUntil("the dialog", () -> screen(summary).contains(summary.getString(R.string.non_operation_dialog_title)));
    }

    @Test
    public void nextStepFollowsTheUserState() {
        Intent intent = choosePeriod("ana@example.com", 1, 3);
        // The same summary intent is replayed for each user state; the carla user is sent to
        // driver license onboarding.
        signIn("carla@example.com");
        summary(intent).findViewById(R.id.confirmBtn).performClick();
        nextStarted(DriverLicenseOnboardingActivity.class);
        // The JsonObject from UserRoutes.user is edited in place, and the app must see the change.
        // Removing the bio sends the ana user to the bio screen, and status REJECTED sends her to
        // the user status screen.
        JsonObject ana = UserRoutes.user("user-ana");
        String bio = ana.remove("bio").getAsString();
        try {
            signIn("ana@example.com");
            summary(intent).findViewById(R.id.confirmBtn).performClick();
            nextStarted(BioActivity.class);
            ana.addProperty("status", "REJECTED");
            summary(intent).findViewById(R.id.confirmBtn).performClick();
            nextStarted(UserStatusActivity.class);
        } finally {
            // Runs on success or failure, so later tests find the ana user with her bio and with
            // status ACTIVE.
            ana.addProperty("bio", bio);
            ana.addProperty("status", "ACTIVE");
        }
    }

    /** A week: the summary shows the price less the weekly discount, and that is what is booked and paid. */
    @Test
    public void job30_bookingMessageAndRequest() {
        BookingSummaryActivity summary = summary(choosePeriod("ana@example.com", 20, 27));
        // Days 20 to 27 span a week, so the discount row must be on screen.
        assertTrue(summary.findViewById(R.id.discountLayout).isShown());
        // The final price is read before confirming, so it can be compared with both the stored
        // amount and the payment total.
        String price = ((TextView) summary.findViewById(R.id.txtFinalPrice)).getText().toString();
        summary.findViewById(R.id.confirmBtn).performClick();
        BookingMessageActivity message = request(nextStarted(), "Vou buscar ao meio-dia.");
        waitUntil("the confirmation", () -> screen(message).contains(message.getString(R.string.booking_dialog_confirmed_title)));
        OnlineBookingRepository repository = app().getComponent().getOnlineBookingRepository();
        // Pending bookings are filtered by this test's message and car, since other tests also
        // leave pending bookings for the ana user.
        Booking booking = repository.getPendingBookings("user-ana").blockingFirst().getBookings().stream()
                .filter(b -> "Vou buscar ao meio-dia.".equals(b.getRequestMessage()) && "car-corolla".equals(b.getCarId())).findFirst().get();
        // The amount is cast to int, which drops any fraction: a stored 440.0 matches a summary
        // price of R$ 440.
        assertEquals(price, "R$ " + (int) booking.getAmount());

        signIn("bruno@example.com");
        // The bruno user accepts the booking through the repository so the ana user can reach
        // payment. There the same price must appear as the total with ,00 appended, for example R$
        // 440,00.
        repository.acceptBooking(new ActionBookingCommand(booking.getBookingId(), "user-ana", "user-bruno", "car-corolla", null, null)).blockingFirst();
        signIn("ana@example.com");
        PaymentActivity payment = launch(PaymentActivity.class, PaymentActivity.newIntent(app(), booking.getBookingId()));
        waitUntil("the total to pay", () -> screen(payment).contains("[Total][" + price + ",00]"));
    }

    @Test
    public void repeatedRequestShowsOneErrorMessage() {
        BookingSummaryActivity summary = summary(choosePeriod("ana@example.com", 30, 31));
        summary.findViewById(R.id.confirmBtn).performClick();
        Intent message = nextStarted();
        BookingMessageActivity first = request(message, "Primeiro pedido.");
        waitUntil("the confirmation", () -> screen(first).contains(first.getString(R.string.booking_dialog_confirmed_title)));
        // The same message intent is sent again for the same days, 30 to 31, and the refusal must
        // come back as an alert dialog with this text.
        request(message, "O mesmo pedido de novo.");
        waitUntil("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("O carro não está disponível neste período.", shadowOf(error).getMessage().toString());
    }
}
