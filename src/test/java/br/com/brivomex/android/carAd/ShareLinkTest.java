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
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class ShareLinkTest extends AppTestCase {

    /** Jobs 22, 10 and 7 through Branch: a car's share link, then the app started from a link to a car on the map. */
    @Test
    public void job22_shareACarAndOpenALinkToIt() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("ana@example.com");
        ActivityController<CarAdActivity> shared = start(CarAdActivity.class, CarAdActivity.createCarIdIntent(app(), "car-onix"));
        CarAdActivity ad = shared.get();
        waitUntil("the car's details", () -> screen(ad).contains("[Onix 1.0]"));
        shadowOf(ad).clickMenuItem(R.id.action_share_ad);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.matches("Conheça o Brivomex: " + System.getProperty(BackendStandIn.PROPERTY) + "/\\w+"));

        String[] link = new String[1];
        new BranchUniversalObject().generateShortUrl(ad, new LinkProperties().addControlParameter("appSection", "map")
                .addControlParameter("carId", "car-onix"), (url, error) -> link[0] = url);
        waitUntil("the link to the car", () -> link[0] != null);
        // The app goes to the background (Branch closes its session), then the link is tapped.
        shared.pause().stop().destroy();
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])));
        follow(MenuActivity.class);
        assertEquals("car-onix", nextStarted(CarAdActivity.class).getStringExtra("CAR_ID"));
    }
}
