/*
 * Drives the licence onboarding screen and the licence form under Robolectric for a signed-in user
 * who starts with no stored licence. Four helpers do the work. leaveFlow confirms the leave
 * dialog. attachPhoto feeds a generated JPEG back as the picker result. fill types the three
 * fields and presses send. storedLicense reads back what the user repository holds. The tests
 * check that onboarding passes the form's result on, that a full registration ends with the number
 * saved, that field checks block sending, and that the skip control is hidden unless the intent
 * allows it.
 */
package br.com.brivomex.android.driverLicenseRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.imageio.ImageIO;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity;
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity.Companion.Origin;
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.License;

/** Carla has no driver licence yet. */
public class DriverLicenseTest extends AppTestCase {

    /** Taps OK on the leave-flow dialog the screen shows. */
    private static void leaveFlow(FragmentActivity screen) {
        // Idling the main looper first lets the pending fragment transaction run, so the lookup by
        // tag below finds the dialog instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one the screen uses to show the dialog; otherwise this is null
        // and the next line throws.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("customMeerkatLeaveFlowDialog");
        dialog.getDialog().findViewById(R.id.okBtn).performClick();
    }

    private static License storedLicense() {
        // Blocks on the first emission of the same repository the app saves to; the result is null
        // while nothing was saved, which formChecksBeforeSending relies on.
        return app().getComponent().getCloudUserRepository().getUserById("user-carla").blockingFirst().getUser().getLicense();
    }

    /** Takes the CNH picture the way the form asks for it: permissions, help dialog, picker result. */
    private static void attachPhoto(DriverLicenseRegisterActivity form) throws IOException {
        // Granted before the tap so the capture flow goes on to the help dialog without stopping
        // at a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Clicking the help dialog's root view moves on to the picker, and the intent it starts is
        // taken next as the chooser.
        click(form.findViewById(R.id.captureCNHContainer));
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("HELP")).getView().performClick();
        Intent chooser = nextStarted();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 64x40 RGB image encoded as JPEG gives the form real image bytes to decode; only
        // the format matters, not the content.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Uri picture = Uri.parse("content://gallery.test/cnh");
        // Registering the stream under this URI lets the form open the picked picture through its
        // content resolver, as if a gallery had supplied it.
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        // Answers the chooser with RESULT_OK and the URI as data, which is the shape a picker
        // result takes.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private static void fill(Activity form, String number, String code, String expiry) {
        ((EditText) form.findViewById(R.id.cnhNumber)).setText(number);
        ((EditText) form.findViewById(R.id.cnhCVV)).setText(code);
        ((EditText) form.findViewById(R.id.licenseExpire)).setText(expiry);
        // Send runs the checks on all three fields together, so every call both sets values and
        // triggers validation.
        click(form.findViewById(R.id.btn_detail_driver));
    }

    @Test
    public void job59_driverLicenseOnboarding() {
        signIn("carla@example.com");
        DriverLicenseOnboardingActivity onboarding = launch(DriverLicenseOnboardingActivity.class,
                DriverLicenseOnboardingActivity.Companion.createIntent(app(), Origin.BOOKING));
        // Continue must start the form. The extra is read with a default of true, so a missing
        // CAN_SKIP also fails the assertion.
        onboarding.findViewById(R.id.continueButton).performClick();
        Intent form = nextStarted(DriverLicenseRegisterActivity.class);
        assertFalse(form.getBooleanExtra("CAN_SKIP", true));
        // When the form answers RESULT_OK, the onboarding must finish and pass RESULT_OK on to its
        // own caller.
        shadowOf(onboarding).receiveResult(form, Activity.RESULT_OK, null);
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());

        // The second instance checks that back alone does not close the screen; it closes only
        // after OK on the leave dialog.
        DriverLicenseOnboardingActivity left = launch(DriverLicenseOnboardingActivity.class,
                DriverLicenseOnboardingActivity.Companion.createIntent(app(), Origin.BOOKING));
        left.onBackPressed();
        assertFalse(left.isFinishing());
        leaveFlow(left);
        assertTrue(left.isFinishing());
    }

    @Test
    public void job60_driverLicenseRegistration() throws IOException {
        signIn("carla@example.com");
        DriverLicenseRegisterActivity form = launch(DriverLicenseRegisterActivity.class,
                DriverLicenseRegisterActivity.createIntentWithOptions(app(), false, false, false));
        attachPhoto(form);
        // The upload is asynchronous; the attached-file title changing to the done string marks it
        // as finished before anything is sent.
        waitUntil("the uploaded picture", () -> form.getString(R.string.cnh_picture_done)
                .equals(((TextView) form.findViewById(R.id.fileAttachedTitle)).getText().toString()));
        // Both codes are 11 digits, the minimum. The expiry is "3112" followed by the year three
        // ahead of now, so it stays in the future whenever the test runs.
        fill(form, "12345678901", "98765432101", "3112" + (Calendar.getInstance().get(Calendar.YEAR) + 3));
        // The success layout appears only after the save, so the stored licence can be read right
        // after.
        waitUntil("the success layout", () -> form.findViewById(R.id.cnh_success_state).getVisibility() == View.VISIBLE);
        assertEquals("12345678901", storedLicense().getCnhNumber());
        // The action button on the success state closes the form with RESULT_OK for the caller.
        form.findViewById(R.id.actionButton).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** Number and security code required with at least 11 characters, expiry in the future, picture required. */
    @Test
    public void formChecksBeforeSending() {
        signIn("carla@example.com");
        DriverLicenseRegisterActivity form = launch(DriverLicenseRegisterActivity.class,
                DriverLicenseRegisterActivity.createIntentWithOptions(app(), false, false, false));
        String required = form.getString(R.string.mandatory_field);
        // All three fields empty: each gets the mandatory-field error.
        fill(form, "", "", "");
        assertEquals(required, error(form, R.id.cnhNumberInputLayout));
        assertEquals(required, error(form, R.id.cnhSecurityInputLayout));
        assertEquals(required, error(form, R.id.expireDate));
        // "1234" has 4 characters, below 11, so both code fields get the size error. "01012020"
        // lies in the past, so the date gets the invalid-date error.
        fill(form, "1234", "1234", "01012020");
        assertEquals(form.getString(R.string.invalid_size, 11), error(form, R.id.cnhNumberInputLayout));
        assertEquals(form.getString(R.string.invalid_size, 11), error(form, R.id.cnhSecurityInputLayout));
        assertEquals(form.getString(R.string.invalid_date), error(form, R.id.expireDate));
        // With valid fields but no picture, no loading dialog opens, the picture title turns red,
        // and nothing reaches the repository.
        fill(form, "12345678901", "98765432101", "3112" + (Calendar.getInstance().get(Calendar.YEAR) + 3));
        assertNull(form.getSupportFragmentManager().findFragmentByTag("showLoading"));
        assertEquals(form.getColor(android.R.color.holo_red_dark), ((TextView) form.findViewById(R.id.cnhPictureTitle)).getCurrentTextColor());
        assertNull(storedLicense());
    }

    @Test
    public void skipOnlyWhenAllowed() {
        signIn("carla@example.com");
        DriverLicenseRegisterActivity fixed = launch(DriverLicenseRegisterActivity.class,
                DriverLicenseRegisterActivity.createIntentWithOptions(app(), false, false, false));
        assertEquals(View.GONE, fixed.findViewById(R.id.skip).getVisibility());
        DriverLicenseRegisterActivity skippable = launch(DriverLicenseRegisterActivity.class,
                DriverLicenseRegisterActivity.createIntentWithOptions(app(), false, true, true));
        // Skip goes through the same leave dialog. After OK the menu starts, and TARGET is read
        // with default 0, so a missing extra fails.
        skippable.findViewById(R.id.skip).performClick();
        leaveFlow(skippable);
        assertEquals(3, nextStarted(MenuActivity.class).getIntExtra("TARGET", 0));
    }
}
