/*
 * Checks the account status screen. For each status the backend reports, it checks the title and
 * text of the dialog the screen shows and the result the screen sets when it closes. Between
 * checks, review rewrites the backend's user record. The test restores ACTIVE in finally, so later
 * tests see the account approved, as the first test expects.
 */
package br.com.brivomex.android.userStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.backend.BackendStandIn;
import br.com.brivomex.backend.UserRoutes;

public class UserStatusTest extends AppTestCase {

    /** Opens the status check as the map footer does, waits for its dialog and returns what it shows. */
    private String check(UserStatusActivity[] out) {
        UserStatusActivity screen = launch(UserStatusActivity.class, new Intent(app(), UserStatusActivity.class));
        // The activity is handed back through the one-element array because the return value is
        // the dialog's text; callers read the result code from it.
        out[0] = screen;
        // The wait needs both the fragment, found by its tag, and the word that every status title
        // begins with.
        waitUntil("the status dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("customMessageDialog") != null
                && screen(screen).contains("Cadastro"));
        // The text is captured before the confirm click, since that click makes the screen finish.
        String shown = screen(screen);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("customMessageDialog");
        dialog.getDialog().findViewById(R.id.confirmBtn).performClick();
        waitUntil("the screen closed", screen::isFinishing);
        return shown;
    }

    /** The account review on the backend's side: sets Ana's status. */
    private static void review(String status, boolean temporarily) {
        // Locks on the backend's class object, the same lock its synchronized static methods hold,
        // so this edit cannot interleave with a request being served.
        synchronized (BackendStandIn.class) {
            JsonObject ana = UserRoutes.user("user-ana");
            ana.addProperty("status", status);
            ana.addProperty("temporarilyRejected", temporarily);
        }
    }

    @Test
    public void job66_accountStatusCheck() {
        signIn("ana@example.com");
        UserStatusActivity[] screen = new UserStatusActivity[1];
        String shown = check(screen);
        assertTrue(shown, shown.contains("[Cadastro aprovado][Seu cadastro foi aprovado. Boas viagens!]"));
        // An approved account makes the screen finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen[0]).getResultCode());
    }

    @Test
    public void statusDialogTextsPerStatus() {
        signIn("ana@example.com");
        UserStatusActivity[] screen = new UserStatusActivity[1];
        try {
            review("WAITING_FOR_APPROVAL", false);
            assertTrue(check(screen).contains("[Cadastro em análise][Estamos analisando seu cadastro.]"));
            review("REJECTED", false);
            assertTrue(check(screen).contains("[Cadastro não aprovado][ana@example.com, seu cadastro não foi aprovado.]"));
            review("REJECTED", true);
            // The temporary flag on a REJECTED status changes both the title and the text to the
            // on-hold wording.
            assertTrue(check(screen).contains("[Cadastro em espera][ana@example.com, seu cadastro não foi aprovado por enquanto.]"));
            review("BLOCKED", false);
            assertTrue(check(screen).contains("[Cadastro não aprovado]"));
            // Only the last check, BLOCKED, is tested for the cancelled result; it shares its
            // title with a plain rejection.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen[0]).getResultCode());
        } finally {
            // Runs even when an assertion fails, so a changed status never leaks into other tests.
            review("ACTIVE", false);
        }
    }
}
