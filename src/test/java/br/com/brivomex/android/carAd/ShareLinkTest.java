/*
 * Robolectric test of sharing a car's link and reopening the app from it. The share menu item must
 * start a chooser whose text ends in a link on the test backend. A view intent for that link, sent
 * to the splash screen, must pass through the menu and open the same car.
 */
package br.com.brivomex.android.carAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;
import br.com.brivomex.backend.BackendStandIn;

public class ShareLinkTest extends AppTestCase {

    /** Jobs 22, 10 and 7 through Branch: a car's share link, then the app started from that link, at the car. */
    @Test
    public void job22_shareACarAndOpenALinkToIt() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("ana@example.com");
        // start, unlike launch, keeps the controller so that the ad can later be taken through
        // pause, stop and destroy.
        ActivityController<CarAdActivity> shared = start(CarAdActivity.class, CarAdActivity.createCarIdIntent(app(), "car-onix"));
        CarAdActivity ad = shared.get();
        waitUntil("the car's details", () -> screen(ad).contains("[Onix 1.0]"));
        shadowOf(ad).clickMenuItem(R.id.action_share_ad);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The text must be the fixed greeting, then the backend base from the BackendStandIn
        // property, a slash, and word characters.
        assertTrue(text, text.matches("Conheça o Brivomex: " + System.getProperty(BackendStandIn.PROPERTY) + "/\\w+"));

        // The app goes to the background (Branch closes its session), then the link is tapped.
        shared.pause().stop().destroy();
        // The link is everything after the first ': ', so the greeting is cut off before the text
        // is parsed as a Uri.
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(text.indexOf(": ") + 2))));
        follow(MenuActivity.class);
        assertEquals("car-onix", nextStarted(CarAdActivity.class).getStringExtra("CAR_ID"));
    }
}
