/*
 * Checks the signature pad screen. The save button shows only after a stroke. Saving writes a PNG
 * named after the second intent argument into the app's files folder and finishes with RESULT_OK.
 * The second test passes a name under a missing folder and expects the error toast with the screen
 * kept. Both tests draw the stroke with sign, a four-point touch sequence on the pad.
 */
package br.com.brivomex.android.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import br.com.brivomex.android.R;
import br.com.brivomex.android.timeline.BookingTestCase;

public class SignatureTest extends BookingTestCase {

    @Test
    public void job42_signatureCapture() throws Exception {
        SignatureActivity signature = launch(SignatureActivity.class, SignatureActivity.createIntent(app(), "Ana Souza", "booking-42", "checkin"));
        // The screen text is the failure message, so a mismatch shows what was displayed.
        assertTrue(screen(signature), screen(signature).contains("Assinatura de Ana Souza"));
        // a blank pad offers no save
        assertFalse(signature.findViewById(R.id.floating_button).isShown());

        sign(signature.findViewById(R.id.et_signature));
        assertTrue(signature.findViewById(R.id.floating_button).isShown());
        press(signature.findViewById(R.id.floating_button));
        waitUntil("the signature saved", signature::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        byte[] png = Files.readAllBytes(new File(app().getFilesDir(), "booking-42.png").toPath());
        // A PNG file starts with one byte followed by the ASCII letters PNG, so bytes 1 to 3
        // identify the format.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
    }

    /** A signature that cannot be written (here: no such folder) shows the error toast and keeps the screen. */
    @Test
    public void signatureSaveErrorShowsItsToast() {
        SignatureActivity signature = launch(SignatureActivity.class, SignatureActivity.createIntent(app(), "Ana Souza", "no/such", "checkin"));
        sign(signature.findViewById(R.id.et_signature));
        press(signature.findViewById(R.id.floating_button));
        waitUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ocorreu um erro, tente novamente.", ShadowToast.getTextOfLatestToast());
        assertFalse(signature.isFinishing());
    }
}
