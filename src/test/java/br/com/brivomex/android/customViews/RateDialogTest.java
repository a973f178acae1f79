/*
 * Tests the app rating prompt. openPrompt marks a rating as pending in the preferences, starts the
 * app, confirms the account status dialog and moves the clock one second so the prompt appears. A
 * 5-star rating sends the user to the store and clears the pending flag. A 3-star rating needs
 * written feedback, which is kept as a support request and thanked with a toast.
 */
package br.com.brivomex.android.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import zendesk.support.Request;
import zendesk.support.Support;

public class RateDialogTest extends AppTestCase {

    /**
     * After a payment the app may ask for a rating: at the next start, once the account status dialog is
     * confirmed, the map schedules the prompt for a second later.
     */
    private Dialog openPrompt() {
        signIn("ana@example.com");
        // Marks the rating as pending before the app starts, so the prompt is expected on this
        // start.
        prefs().setRateDialogPending(true);
        launchApp();
        MenuActivity menu = follow(MenuActivity.class);
        // The prompt is scheduled only after this status dialog's primary button is pressed, so
        // the test waits for the dialog first.
        waitUntil("the status dialog", () -> menu.getSupportFragmentManager().findFragmentByTag("blockedDialog") != null);
        ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("blockedDialog")).getDialog()
                .findViewById(R.id.dialog_show_status_button_primary).performClick();
        // Moves Robolectric's system clock past the one-second delay before the prompt shows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        waitUntil("the rating prompt", () -> menu.getSupportFragmentManager().findFragmentByTag("customRateDialog") != null);
        Dialog prompt = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("customRateDialog")).getDialog();
        // The prompt is recognised by its title text at the top of the dialog.
        assertTrue(texts(prompt.getWindow().getDecorView()).startsWith("[Avalie o app]"));
        return prompt;
    }

    @Test
    public void job69_ratingPrompt() {
        Dialog prompt = openPrompt();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(5);
        prompt.findViewById(R.id.confirmBtn).performClick();
        Intent store = nextStarted();
        // A top rating opens the store's details page for this app's package through a market URI.
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
        UserPreferences preferences = prefs();
        // The pending flag is cleared, and the rated version is stored as 165.
        assertFalse("not asked again", preferences.isRateDialogPending());
        assertEquals(165, preferences.getLastRateVersion());
    }

    @Test
    public void ratingBelowFourNeedsFeedback() {
        Dialog prompt = openPrompt();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(3);
        Button send = prompt.findViewById(R.id.confirmBtn);
        // Below four stars the button reads Enviar and stays disabled until some feedback is
        // typed.
        assertEquals("Enviar", send.getText().toString());
        assertFalse(send.isEnabled());
        ((EditText) prompt.findViewById(R.id.feedbackTxt)).setText("O mapa demora a abrir.");
        assertTrue(send.isEnabled());
        send.performClick();
        waitUntil("the prompt closed", () -> !prompt.isShowing());
        assertEquals("Obrigado pela avaliação!", ShadowToast.getTextOfLatestToast());
        java.util.List<Request> kept = Support.INSTANCE.provider().requestProvider().getKeptRequests();
        // The newest kept support request must be the one this feedback produced, so the last
        // element of the list is checked.
        Request request = kept.get(kept.size() - 1);
        assertTrue(request.toString(), request.toString().contains("O mapa demora a abrir."));
    }
}
