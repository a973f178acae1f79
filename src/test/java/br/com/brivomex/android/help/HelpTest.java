/*
 * Exercises the help menu tab: the top-level items, the item that opens a web page, nested
 * HelpActivity lists down to the help center, and the fragment's empty and error renderings. tap
 * waits for an item's text and clicks the matching row; it is public so other screens' tests can
 * reuse it.
 */
package br.com.brivomex.android.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.base.MviViewState.ViewState;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.webView.activity.WebViewActivity;
import zendesk.support.guide.HelpCenterActivity;

public class HelpTest extends AppTestCase {

    /** Taps the help item showing the text, once the menu is listed. */
    public static void tap(Activity screen, String item) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewHelpItems);
        // Waits until the text appears anywhere in the list, then clicks each child whose whole
        // text equals it exactly. A row with extra text does not match, and if several rows match,
        // each one is clicked.
        waitUntil(item, () -> texts(list).contains("[" + item + "]"));
        // getChildCount covers only rows currently laid out, so an item scrolled out of the
        // RecyclerView is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals("[" + item + "]")) list.getChildAt(i).performClick();
        }
    }

    @Test
    public void job67_helpMenu() {
        signIn("ana@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 7));
        // One containment check fixes both the four items and their order.
        waitUntil("the help menu", () -> screen(menu).contains("[Sou cliente][Sou parceiro][Ajuda Brivomex][Fale conosco]"));
        tap(menu, "Ajuda Brivomex");
        // This item opens a web view on the URL extra instead of another list.
        assertEquals("https://www.example.com/ajuda", nextStarted(WebViewActivity.class).getStringExtra("URL"));
        tap(menu, "Sou cliente");
        HelpActivity client = follow(HelpActivity.class);
        tap(client, "Dúvidas de cliente");
        HelpActivity questions = follow(HelpActivity.class);
        tap(questions, "Ajuda Brivomex");
        HelpCenterActivity faq = follow(HelpCenterActivity.class);
        assertTrue(screen(faq), screen(faq).contains("[Categoria 360002130111]"));
    }

    @Test
    public void emptyMenuOffersTheCallAndErrorOffersRetry() {
        signIn("ana@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 7));
        waitUntil("the help menu", () -> screen(menu).contains("[Sou cliente]"));
        HelpFragment help = (HelpFragment) menu.getSupportFragmentManager().findFragmentById(R.id.container);
        Button action = menu.findViewById(R.id.actionBtn);
        // The phone must be loaded before EMPTY is rendered, since the dial intent asserted below
        // carries it.
        waitUntil("the support phone", () -> help.getPresenter().getPhone() != null);

        // render is called with a hand-built state, skipping the presenter's load, to reach the
        // empty and error branches directly.
        help.render(new HelpViewState(ViewState.EMPTY, null));
        assertEquals("Ligar para o suporte", action.getText().toString());
        action.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel: +5511900000000", call.getDataString());

        help.render(new HelpViewState(ViewState.ERROR, null));
        assertEquals("Tentar de novo", action.getText().toString());
        // Retry loads the menu again, which hides the empty view.
        action.performClick();
        waitUntil("the menu again", () -> menu.findViewById(R.id.emptyView).getVisibility() == View.GONE);
    }
}
