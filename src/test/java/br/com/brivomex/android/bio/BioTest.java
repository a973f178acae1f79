/*
 * Robolectric tests of the bio screen opened from the user's own profile. One test edits the saved
 * bio and checks the result code, the toast and the stored profile; the other checks that the save
 * button follows whether the field has text. Both start from openBio, which signs in as the ana
 * user before launching the screen.
 */
package br.com.brivomex.android.bio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.bio.BioActivity.Companion.Parent;

public class BioTest extends AppTestCase {

    private BioActivity openBio() {
        signIn("ana@example.com");
        return launch(BioActivity.class, BioActivity.Companion.createIntent(app(), Parent.MY_PROFILE));
    }

    @Test
    public void job64_editBio() {
        BioActivity bio = openBio();
        EditText text = bio.findViewById(R.id.bioTxt);
        assertEquals("Gosto de viajar pelo litoral nos fins de semana.", text.getText().toString());
        text.setText("Viajo com a família.");
        bio.findViewById(R.id.saveBtn).performClick();
        // Saving finishes the activity, so waiting for isFinishing marks the request as done
        // before the result and stored values are read.
        waitUntil("the bio saved", bio::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bio).getResultCode());
        assertEquals("Bio atualizada", ShadowToast.getTextOfLatestToast());
        assertEquals("Viajo com a família.", app().getComponent().getCloudUserRepository().getUserProfile("user-ana").blockingFirst().getBio());
        assertEquals("Viajo com a família.", prefs().getCpf());
    }

    @Test
    public void saveIsEnabledOnlyWithText() {
        BioActivity bio = openBio();
        EditText text = bio.findViewById(R.id.bioTxt);
        // An empty field disables save, and two characters enable it again.
        text.setText("");
        assertFalse(bio.findViewById(R.id.saveBtn).isEnabled());
        text.setText("Oi");
        assertTrue(bio.findViewById(R.id.saveBtn).isEnabled());
    }
}
