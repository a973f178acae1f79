/*
 * Checks the app blocker switched on by Remote Config defaults: should_show_freezing_banner, set
 * as a version and a flag, plus three freeze URLs. Each launch runs inside BackendStandIn's class
 * lock, so anything started before the splash can route is seen on its own. The first test follows
 * the start once the lock is released and clicks the blocker's links. The second shows that
 * another version leaves the blocker off.
 */
package br.com.brivomex.android.appblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.backend.BackendStandIn;

public class AppBlockerTest extends AppTestCase {

    @Test
    public void job5_appBlockerReplacesEveryScreenAndOpensItsLinks() {
        Map<String, Object> config = new HashMap<>();
        config.put("should_show_freezing_banner", "1.20.0;true");
        config.put("freeze_user_url", "https://example.com/cliente");
        config.put("freeze_partner_url", "https://example.com/parceiro");
        config.put("freeze_partnership_url", "https://example.com/parceria");
        app().getComponent().getRemoteConfig().setDefaultsAsync(config);
        Intent blocker;
        // While the backend is held the splash cannot route: what it starts is the blocker alone.
        synchronized (BackendStandIn.class) {
            launchApp();
            blocker = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(AppBlockerActivity.class.getName(), blocker.getComponent().getClassName());
        // The flags are masked, so others may be present, but NEW_TASK and CLEAR_TASK must both be
        // set, which replaces the whole task with the blocker.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                blocker.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Once the lock is released, routing reaches ShowRoomActivity, and the blocker must then
        // be started again over it.
        follow(ShowRoomActivity.class);
        nextStarted(AppBlockerActivity.class);
        // The first blocker intent is launched, and once it shows it must start nothing further.
        AppBlockerActivity screen = launch(AppBlockerActivity.class, blocker);
        assertNull(shadowOf(app()).getNextStartedActivity());
        int[] buttons = {R.id.G5, R.id.l5, R.id.B4};
        String[] urls = {"https://example.com/parceiro", "https://example.com/cliente", "https://example.com/parceria"};
        // Each click must start a VIEW intent whose data is the URL at the same index in urls.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent link = nextStarted();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(urls[i], link.getDataString());
        }
    }

    @Test
    public void theBlockerStaysOffUnlessAskedForThisVersion() {
        Map<String, Object> config = new HashMap<>();
        // Only the version differs from job5 (1.24.0 against 1.20.0). Because the check runs while
        // the lock is held, no activity at all may have started.
        config.put("should_show_freezing_banner", "1.24.0;true");
        app().getComponent().getRemoteConfig().setDefaultsAsync(config);
        synchronized (BackendStandIn.class) {
            launchApp();
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }
}
