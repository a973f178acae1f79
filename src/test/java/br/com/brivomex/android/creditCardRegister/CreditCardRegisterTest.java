/*
 * Tests the credit card form through fillCardForm and checks the count of saved cards held by the
 * payment repository. A valid card closes the form and raises the count from one to two. Invalid
 * fields show their errors and leave the count at one. A double tap saves one card and shows the
 * refusal toast. The brand icon follows the typed number, and the security-code help dialog still
 * closes on OK after the activity is recreated.
 */
package br.com.brivomex.android.creditCardRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;

public class CreditCardRegisterTest extends AppTestCase {

    /** Taps save and lets the main loop run, as after a real tap: the click guard opens again only then. */
    private static void save(CreditCardRegisterActivity form) {
        click(form.findViewById(R.id.save_card));
    }

    private static int savedCards() {
        // Counts the cards in the repository's first emission, fetched fresh on each call.
        return app().getComponent().getPaymentRepository().getCreditCards().blockingFirst().getCreditCards().size();
    }

    @Test
    public void job33_registerCreditCard() {
        CreditCardRegisterActivity form = fillCardForm("5555444433331111", "ANA SOUZA", "12/35", "737");
        save(form);
        waitUntil("the card saved", form::isFinishing);
        // The account starts with one card, as the invalid-fields test also expects, so one save
        // brings the count to 2.
        assertEquals(2, savedCards());
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndSendNothing() {
        CreditCardRegisterActivity form = fillCardForm("4111 1111 1111 1111", "", "11/26", "");
        save(form);
        // Each error is read from its field's TextInputLayout; the count check below proves
        // nothing was sent.
        assertEquals("Formato inválido", error(form, R.id.card_number_text_input));
        assertEquals("Campo obrigatório", error(form, R.id.card_name_text_input));
        assertEquals("Data inválida", error(form, R.id.card_expire_date_text_input));
        assertEquals("Campo obrigatório", error(form, R.id.card_security_code_text_input));
        assertEquals(1, savedCards());
    }

    @Test
    public void refusedCardShowsTheRefusal() {
        CreditCardRegisterActivity form = fillCardForm("4111111111111111", "ANA SOUZA", "10/34", "123");
        int before = savedCards();
        // A second tap sends the same card again under the same pspReference, which the processor refuses (422).
        save(form);
        save(form);
        // Waits for both outcomes: the first save closes the form, and the second shows the
        // refusal toast.
        waitUntil("both answers", () -> form.isFinishing() && ShadowToast.getLatestToast() != null);
        assertEquals(form.getString(R.string.invalid_or_unauthorised_card), ShadowToast.getTextOfLatestToast());
        // Only one of the two taps adds a card.
        assertEquals(before + 1, savedCards());
    }

    @Test
    public void aHipercardNumberShowsItsBrand() {
        CreditCardRegisterActivity form = fillCardForm("6062825624254001", "ANA SOUZA", "12/35", "737");
        ImageView brand = form.findViewById(R.id.credit_card_brand);
        assertNotNull("no brand icon", brand.getDrawable());
        // getCreatedFromResId tells which drawable resource the icon was built from.
        assertEquals(R.drawable.img_credit_hipercard, shadowOf(brand.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSecurityCodeHelpClosesOnOkAfterARotation() {
        signIn("ana@example.com");
        ActivityController<CreditCardRegisterActivity> controller =
                start(CreditCardRegisterActivity.class, CreditCardRegisterActivity.getStartIntent(app()));
        click(controller.get().findViewById(R.id.security_code_helper));
        // recreate destroys and rebuilds the activity as a rotation would, so the help dialog must
        // come back through the fragment manager.
        controller.recreate();
        DialogFragment help = null;
        // The help is a child of a form fragment under the tag "dialog", so the loop searches each
        // added fragment's child manager; if none holds it, help stays null and the click below
        // throws.
        for (Fragment form : controller.get().getSupportFragmentManager().getFragments()) {
            if (form.isAdded() && form.getChildFragmentManager().findFragmentByTag("dialog") != null) {
                help = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("dialog");
            }
        }
        click(help.getDialog().findViewById(R.id.btnPositive));
        // OK must dismiss the restored dialog, leaving it no longer added.
        assertFalse(help.isAdded());
    }
}
