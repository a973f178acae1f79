package br.com.brivomex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;
import br.com.brivomex.backend.BackendStandIn;

/**
 * Base of the job tests: the app as the host joins it (the Application of the manifest with its Dagger graph,
 * the launcher activity) against the backend stand-in, which runs on 127.0.0.1 before the Application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
    }

    protected BrivomexApplication app() {
        return (BrivomexApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds: the app's network work runs on Rx threads and posts back. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Creates, starts and resumes an activity for the intent, as the host does. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the program as the host does: its launcher activity. */
    protected SplashScreenActivity launchApp() {
        return launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Waits for the activity that the app starts next and launches it. */
    protected Activity follow(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitUntil("an activity of " + expected.getSimpleName(), () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue("started " + next[0].getComponent(), next[0].getComponent().getClassName().equals(expected.getName()));
        return launch(expected, next[0]);
    }
}
