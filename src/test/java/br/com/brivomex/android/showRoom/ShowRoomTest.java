/*
 * Walks the show room carousel from app start and checks its entry choices. The pages are
 * fragments, so the private tap helper takes the current page's fragment from the adapter and
 * clicks a view inside it. Two quick taps on next must both take effect. To test this, RxJava work
 * scheduled off the main thread is held behind a latch until both taps are in. Previous and skip
 * then move the pager. On the last page, the client, partner, login and help choices each start
 * their screen.
 */
package br.com.brivomex.android.showRoom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.CountDownLatch;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.intro_login.login.view.LoginActivity;
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterActivity;
import zendesk.support.guide.HelpCenterActivity;

public class ShowRoomTest extends AppTestCase {

    /** Taps a view of the page on show. */
    private static void tap(ViewPager pager, int id) {
        // For a page already added, instantiateItem returns the existing fragment, so this reaches
        // the page on show.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        click(page.requireView().findViewById(id));
    }

    @Test
    public void job12_showRoomCarouselAndEntryChoices() {
        launchApp();
        ShowRoomActivity showRoom = follow(ShowRoomActivity.class);
        ViewPager pager = showRoom.findViewById(R.id.viewPager);
        // the remote flag leaves the show room off: page 0 asks to sign up, and skip goes to the last page
        waitUntil("the sign-up message", () -> texts(pager).contains(showRoom.getString(R.string.register_without_show_room)));
        // two quick taps on next move two pages; the executor's work waits for the second tap, so
        // neither page change shows before it
        View next = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView().findViewById(R.id.nextButton);
        CountDownLatch taps = new CountDownLatch(1);
        // Each scheduled task is wrapped, and off the main thread it waits on the latch, so
        // neither tap's work runs before the second tap.
        RxJavaPlugins.setScheduleHandler(work -> () -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    taps.await();
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set and still runs the work.
                    Thread.currentThread().interrupt();
                }
            }
            work.run();
        });
        try {
            next.performClick();
            next.performClick();
        } finally {
            // Releasing the latch and clearing the handler in finally leaves no worker blocked and
            // no handler installed for later tests, even if a click throws.
            taps.countDown();
            RxJavaPlugins.setScheduleHandler(null);
        }
        // From page 0, two taps must end on page 2; page 1 would mean one tap was lost.
        waitUntil("page 2", () -> pager.getCurrentItem() == 2);
        tap(pager, R.id.previousButton);
        waitUntil("page 1", () -> pager.getCurrentItem() == 1);
        tap(pager, R.id.previousButton);
        waitUntil("page 0", () -> pager.getCurrentItem() == 0);
        tap(pager, R.id.skipButton);
        // Page 7 is the last page.
        waitUntil("the last page", () -> pager.getCurrentItem() == 7);

        tap(pager, R.id.clientLayout);
        Intent client = nextStarted(UserRegisterActivity.class);
        assertFalse(client.hasExtra("isPartner"));
        // The client choice leaves the register flag unset, and the partner choice below sets it.
        assertFalse(app().getComponent().getRegisterPreferences().isRegisterCompleted());
        tap(pager, R.id.partnerLayout);
        assertTrue(nextStarted().getBooleanExtra("isPartner", false));
        assertTrue(app().getComponent().getRegisterPreferences().isRegisterCompleted());
        tap(pager, R.id.loginButton);
        nextStarted(LoginActivity.class);
        tap(pager, R.id.helpButton);
        nextStarted(HelpCenterActivity.class);
    }
}
