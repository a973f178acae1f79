/*
 * Opens the menu's help tab, taps the contact item and checks the emergency screen's three
 * actions. The phone number dials. Trips open the support request list. Claims open that list too,
 * unless some activity resolves a mailto intent; then a mail intent with a fixed subject starts
 * instead. The mail case is created by registering a resolve entry with the shadow package
 * manager.
 */
package br.com.brivomex.android.emergency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.help.HelpTest;
import br.com.brivomex.android.menu.MenuActivity;
import zendesk.support.requestlist.RequestListActivity;

public class EmergencyTest extends AppTestCase {

    @Test
    public void job68_emergencyHelp() {
        signIn("ana@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 7));
        HelpTest.tap(menu, "Fale conosco");
        EmergencyActivity emergency = follow(EmergencyActivity.class);
        TextView number = emergency.findViewById(R.id.emergencyNumberText);
        // The number is shown only once it has loaded, so the click waits for it to be visible.
        waitUntil("the phone number", () -> number.getVisibility() == View.VISIBLE);
        number.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel: +5511900000000", call.getDataString());

        emergency.findViewById(R.id.trips).performClick();
        nextStarted(RequestListActivity.class);

        // Claims go by e-mail when a mail app is there, else to the request list.
        emergency.findViewById(R.id.claims).performClick();
        nextStarted(RequestListActivity.class);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // The entry is registered for a SENDTO intent to the same mailto address asserted below,
        // so the app's lookup has to match this intent to find it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null)), mail);
        emergency.findViewById(R.id.claims).performClick();
        Intent email = nextStarted();
        // For a mailto URI, the scheme-specific part is the bare address.
        assertEquals("contact@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals("Ajuda Brivomex", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
