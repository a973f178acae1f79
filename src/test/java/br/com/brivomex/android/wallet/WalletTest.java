/*
 * Opens the wallet from the main screen's side menu for a signed-in customer, waits for the saved
 * card to be listed with only its last four digits shown, and checks that the first options-menu
 * item starts card registration.
 */
package br.com.brivomex.android.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;
import br.com.brivomex.android.menu.MenuActivity;

public class WalletTest extends AppTestCase {

    @Test
    public void job32_walletTab() {
        MenuActivity menu = openMenu("ana@example.com");
        ((NavigationView) menu.findViewById(R.id.menu_nav_view)).getMenu().performIdentifierAction(R.id.menu_wallet, 0);
        waitUntil("the saved card", () -> screen(menu).contains("[Formas de pagamento][Adicionar][ANA SOUZA][**** **** **** 1111]"));
        Menu options = shadowOf(menu).getOptionsMenu();
        // Item 0 is taken to be the add action, so reordering the options menu would break this
        // lookup.
        options.performIdentifierAction(options.getItem(0).getItemId(), 0);
        nextStarted(CreditCardRegisterActivity.class);
    }
}
