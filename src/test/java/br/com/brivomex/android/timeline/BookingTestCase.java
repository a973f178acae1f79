package br.com.brivomex.android.timeline;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

/** The job tests of bookings, timeline, rating, check-in, signature and chat: steps they share. */
public abstract class BookingTestCase extends AppTestCase {

    protected static final String ANA = "user-ana";

    private static OnlineBookingRepository bookings() {
        return app().getComponent().getOnlineBookingRepository();
    }

    /** A booking of the signed-in user in that status, as the app lists it (customer or partner side). */
    protected static Booking bookingIn(BookingStatus status) {
        String user = prefs().getUserId();
        for (Booking b : (ANA.equals(user) ? bookings().getPendingBookings(user) : bookings().getBookings(user)).blockingFirst().getBookings()) {
            if (b.getStatus() == status) return b;
        }
        throw new AssertionError("no booking in " + status);
    }

    /** The status the backend stand-in holds for the booking, read through the app's repository. */
    protected static BookingStatus statusOf(String bookingId) {
        return bookings().getBooking(bookingId).blockingFirst().getStatus();
    }

    /** Opens the booking's timeline from its link, on the partner's or the customer's side, once it shows the text. */
    protected TimelineActivity openTimeline(String bookingId, boolean partner, String shown) {
        TimelineActivity timeline = launch(TimelineActivity.class, TimelineActivity.createIntent(app(), bookingId, partner));
        waitUntil("the timeline showing " + shown, () -> screen(timeline).contains(shown));
        return timeline;
    }

    /** Lets the main thread run what is due, layout passes included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void press(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view that shows the text, or the clickable view that holds it, as a finger would. */
    protected static void tap(View root, String text) {
        View view = clickable(root, text);
        assertNotNull("nothing to tap showing " + text, view);
        press(view);
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View clickable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The window of the dialog on top (alert, bottom sheet or dialog fragment), or null when none shows. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    protected static String dialogText() {
        return dialog() == null ? "" : texts(dialog());
    }

    /** Draws a stroke on a signature pad with the finger. */
    protected static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        int[][] points = {{10, 10}, {60, 40}, {120, 30}, {150, 60}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, points[i][0], points[i][1], 0));
        }
    }
}
