/*
 * Walks the e-mail confirmation screen against the test backend's mail records. Logging in with an
 * unconfirmed account opens the screen. Checking before confirming shows a not-confirmed dialog
 * whose positive button sends another mail. Changing the address sends a mail to the new one, and
 * opening that mail's link lets the next check succeed and move on to the menu. openLatestLink
 * fetches the URL in the last mail recorded for an address.
 */
package br.com.brivomex.android.email_confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.intro_login.login.view.LoginActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.backend.UserRoutes;

public class EmailConfirmationTest extends AppTestCase {

    /** Opens the link of the latest e-mail sent to the address, as its reader does. */
    private static void openLatestLink(String email) throws Exception {
        // mails.get(size - 1) throws on an empty list, so at least one mail must have been sent to
        // the address before this is called.
        List<String> mails = UserRoutes.mails(email);
        String mail = mails.get(mails.size() - 1);
        // The link is taken from the first "http" to the end of the mail, so it must be the last
        // thing in it; a mail with no "http" makes indexOf return -1 and substring throw.
        try (InputStream in = new URL(mail.substring(mail.indexOf("http"))).openStream()) {
            // Reading the whole body makes sure the request completed before the test checks
            // confirmation again.
            in.readAllBytes();
        }
    }

    @Test
    public void job17_emailConfirmation() throws Exception {
        LoginActivity login = openLogin();
        type(login, "carla@example.com", PASSWORD);
        click(login.findViewById(R.id.loginFrameLayout));
        // An unconfirmed account leads here instead of to the menu.
        EmailConfirmationActivity a = follow(EmailConfirmationActivity.class);
        TextView shown = a.findViewById(R.id.email_confirmation_textview_email);
        assertEquals("carla@example.com", shown.getText().toString());

        // not confirmed yet: the dialog offers to send the e-mail again
        click(a.findViewById(R.id.btnCheckEmailConfirmation));
        waitUntil("the not-confirmed dialog", () -> a.getSupportFragmentManager().findFragmentByTag("emailNotConfirmedDialog") != null
                && screen(a).contains(a.getString(R.string.confirm_dialog_email_not_confimed)));
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("emailNotConfirmedDialog");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("[Ainda não confirmamos o e-mail carla@example.com.]"));
        click(dialog.getDialog().findViewById(R.id.btnPositive));
        // A count of two means one earlier mail plus the one the positive button requested; the
        // loading view being hidden marks the request as finished.
        waitUntil("a second e-mail", () -> UserRoutes.mails("carla@example.com").size() == 2
                && a.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);

        // a new address gets its own confirmation e-mail
        click(a.findViewById(R.id.btnEmailChanger));
        ((TextView) a.findViewById(R.id.change_email_textinputedittext_email)).setText("carla.dias@example.com");
        click(a.findViewById(R.id.change_email_button_confirm));
        // Both the displayed address and exactly one mail to the new address must appear before
        // the test goes on.
        waitUntil("the new address", () -> shown.getText().toString().equals("carla.dias@example.com")
                && UserRoutes.mails("carla.dias@example.com").size() == 1);
        // still not confirmed: the dialog now names the new address
        click(a.findViewById(R.id.btnCheckEmailConfirmation));
        waitUntil("the not-confirmed dialog again", () -> a.getSupportFragmentManager().findFragmentByTag("emailNotConfirmedDialog") != null
                && screen(a).contains(a.getString(R.string.confirm_dialog_email_not_confimed)));
        dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("emailNotConfirmedDialog");
        String message = texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(message, message.contains("[Ainda não confirmamos o e-mail carla.dias@example.com.]"));
        click(dialog.getDialog().findViewById(R.id.btnNegative));

        // Confirms the new address through its link, outside the app; the following check then
        // finds it confirmed.
        openLatestLink("carla.dias@example.com");
        click(a.findViewById(R.id.btnCheckEmailConfirmation));
        waitUntil("the confirmed banner", () -> texts(a.findViewById(R.id.helpLayout)).contains(a.getString(R.string.confirm_dialog_title)));
        // Advances the main looper's clock two seconds so delayed work posted after the banner
        // runs before MenuActivity is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        follow(MenuActivity.class);
    }
}
