package br.com.brivomex.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;

/**
 * The start command of the README (not part of the test run: surefire excludes it):
 * {@code mvn -B test -Dtest=StartApp [-Dbrivomex.signIn=ana@example.com] [-Dbrivomex.deepLink=brivomex://chat]}.
 * With the backend stand-in running, it starts the app from its launcher activity, follows the activities the app
 * starts until none follows for 5 s, and prints each one and then the texts of the one that shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws ReflectiveOperationException {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String email = System.getProperty("brivomex.signIn"), link = System.getProperty("brivomex.deepLink");
        if (email != null) {
            signIn(email);
        }
        Activity shown = link == null ? launchApp()
                : launch(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        System.out.println("Started " + shown.getClass().getName());
        for (Intent next = poll(); next != null; next = poll()) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                shown = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                System.out.println("-> " + shown.getClass().getName());
            }
        }
        System.out.println("Shows " + shown.getClass().getName() + ":\n" + screen(shown));
    }

    /** The next activity the app starts within 5 s, or null once it has settled. */
    private static Intent poll() {
        Intent[] next = new Intent[1];
        return idleUntil(5000, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null) ? next[0] : null;
    }
}
