/*
 * Checks that the referral page shows its title and loads the referral address with the signed-in
 * user's id as the user query parameter.
 */
package br.com.brivomex.android.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.webView.activity.WebViewActivity;

public class WebViewTest extends AppTestCase {

    /** The referral page (the drawer's entry and the partner/mgm link build this intent) carries the user's id. */
    @Test
    public void job72_referralWebView() {
        signIn("bruno@example.com");
        WebViewActivity page = launch(WebViewActivity.class, WebViewActivity.openReferral(app()));
        assertTrue(screen(page).contains("[Indique amigos]"));
        // Robolectric's WebView shadow records the last URL loaded, so the address is compared
        // without fetching it.
        assertEquals("https://www.example.com/indique?user=user-bruno", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
