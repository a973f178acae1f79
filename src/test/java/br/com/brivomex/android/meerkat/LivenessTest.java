/*
 * Drives the selfie liveness flow in two tests. The first switches the remote flag on, goes from
 * the licence onboarding into the tutorial, pages its steps and checks that the check screen is
 * started with the booking origin. The second launches the check screen directly, grants the two
 * permissions it asks for, waits for its error layout and checks that this layout's button opens
 * the licence form.
 */
package br.com.brivomex.android.meerkat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.parallaxpager.ParallaxContainer;

import org.junit.Test;

import java.util.Map;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity;
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity.Companion.Origin;
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity;
import br.com.brivomex.android.meerkatOnboarding.MeerkatOnboardingActivity;

/**
 * The selfie liveness check, turned on by the remote flag android_is_meerkat_enabled. Its licence server (the
 * backend stand-in's /dredd routes) refuses every licence and its native libraries are not here, so the check
 * ends in the app's own error path.
 */
public class LivenessTest extends AppTestCase {

    @Test
    public void job61_meerkatOnboarding() {
        signIn("carla@example.com");
        // The Remote Config stand-in serves its defaults as the fetched values.
        app().getComponent().getRemoteConfig().setDefaultsAsync(Map.of("android_is_meerkat_enabled", true));
        DriverLicenseOnboardingActivity onboarding = launch(DriverLicenseOnboardingActivity.class,
                DriverLicenseOnboardingActivity.Companion.createIntent(app(), Origin.BOOKING));
        onboarding.findViewById(R.id.continueButton).performClick();
        MeerkatOnboardingActivity tutorial = follow(MeerkatOnboardingActivity.class);
        // The intro and the steps layouts turn visible only after later work on the main looper,
        // so the test polls rather than asserting at once.
        waitUntil("the intro", () -> tutorial.findViewById(R.id.introLayout).getVisibility() == View.VISIBLE);
        tutorial.findViewById(R.id.introActionButton).performClick();
        waitUntil("the steps", () -> tutorial.findViewById(R.id.stepsLayout).getVisibility() == View.VISIBLE);
        ViewPager pager = ((ParallaxContainer) tutorial.findViewById(R.id.parallaxContainer)).getViewPager();
        // The steps button is asserted visible only after the pager has moved to its second page,
        // at index 1.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.stepsActionButton).getVisibility());
        tutorial.findViewById(R.id.stepsActionButton).performClick();
        Intent check = nextStarted(MeerkatActivity.class);
        // The origin goes across as the enum's name in the ORIGIN extra, so the check screen can
        // tell that it was reached from a booking.
        assertEquals(Origin.BOOKING.name(), check.getStringExtra("ORIGIN"));
    }

    @Test
    public void job62_selfieLivenessCheckEndsInTheLicenceFormWhenTheLicenceIsRefused() {
        signIn("carla@example.com");
        MeerkatActivity check = launch(MeerkatActivity.class, MeerkatActivity.Companion.createIntent(app(), Origin.BOOKING));
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Joining both arrays compares order as well as content: storage first, then camera.
        assertEquals(String.join(",", asked), String.join(",", shadowOf(check).getLastRequestedPermission().requestedPermissions));
        // Granting on the application as well as in the result array makes any later permission
        // check by the screen agree with the answer it got.
        shadowOf(app()).grantPermissions(asked);
        // The code 112 is written out rather than read from the recorded request, so it has to
        // match the code the screen asked with.
        check.onRequestPermissionsResult(112, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil("the failed layout", () -> check.findViewById(R.id.f) != null);
        // The analysing text must be gone, so the screen did not stay in its progress state.
        assertFalse(screen(check).contains(check.getString(R.string.meerkat_analysing)));
        check.findViewById(R.id.f).performClick();
        Intent form = nextStarted(DriverLicenseRegisterActivity.class);
        // The default is true, so a missing extra fails too; only an explicit false passes.
        assertFalse(form.getBooleanExtra("GO_TO_MAP", true));
    }
}
