/*
 * Checks which screen the splash opens for each session state. A signed-in customer reaches the
 * menu. A minimum version above the app's leads to the update screen. An unconfirmed account keeps
 * its session but lands in the show room. A missing refresh token, a failing backend or the
 * fifteen-second timer each log out. The tests change shared BackendStandIn and RxJava state, so
 * the @After method restores the minimum version, the computation scheduler and the running
 * backend after every test.
 */
package br.com.brivomex.android.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.intro_login.update_required.UpdateRequiredActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.backend.BackendStandIn;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

public class SplashRoutingTest extends AppTestCase {

    @After
    public void restore() {
        // Puts back the version that job11 raises, and restarts the backend that anErrorLogsOut
        // stops.
        BackendStandIn.minimumVersion = "1.20.0";
        RxJavaPlugins.setComputationSchedulerHandler(null);
        BackendStandIn.start();
    }

    @Test
    public void job10_splashOpensTheMapForASignedInCustomer() {
        signIn("ana@example.com");
        launchApp();
        // A signed-in customer opens on target 3 with a sync left pending.
        assertEquals(3, nextStarted(MenuActivity.class).getIntExtra("TARGET", 0));
        assertTrue(prefs().isSyncPending());
    }

    @Test
    public void job11_updateRequiredComesFirstAndOpensTheStore() {
        signIn("ana@example.com");
        // A minimum version above the app's sends it to the update screen even with a session.
        BackendStandIn.minimumVersion = "9.0.0";
        launchApp();
        UpdateRequiredActivity update = follow(UpdateRequiredActivity.class);
        update.findViewById(R.id.go_to_play_store_update_required).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package id.
        assertEquals("market://details?id=br.com.brivomex.android", store.getDataString());
    }

    @Test
    public void sessionRulesPickTheFirstScreen() {
        launchApp();
        nextStarted(ShowRoomActivity.class);
        // An unconfirmed account goes back to the show room and keeps its session.
        signIn("carla@example.com");
        launchApp();
        nextStarted(ShowRoomActivity.class);
        assertEquals("user-carla", prefs().getUserId());
        // A partner whose cars were counted opens on the requests.
        signIn("bruno@example.com");
        // With the car count set, the partner opens on target 2.
        prefs().setCarCount(4);
        launchApp();
        assertEquals(2, nextStarted(MenuActivity.class).getIntExtra("TARGET", 0));
        // A session without its refresh token is dropped.
        prefs().setRefreshToken("");
        launchApp();
        nextStarted(ShowRoomActivity.class);
        assertEquals("", prefs().getUserId());
    }

    @Test
    public void anErrorLogsOut() {
        signIn("ana@example.com");
        // With the backend stopped, the splash calls fail and the session is cleared.
        BackendStandIn.stop();
        launchApp();
        nextStarted(ShowRoomActivity.class);
        assertEquals("", prefs().getUserId());
    }

    @Test
    public void theFifteenSecondTimerLogsOut() {
        signIn("ana@example.com");
        // Computation work moves onto the main looper, so idleFor advances the timer in virtual
        // time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        synchronized (BackendStandIn.class) {
            launchApp();
            // At 14 seconds nothing has started, and the one extra second reaches the 15-second
            // mark.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
            assertNull(shadowOf(app()).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(ShowRoomActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("", prefs().getUserId());
    }
}
