/*
 * Checks the menu activity as the host of every drawer screen: which fragment fills the container
 * for each numeric target, which status dialog title shows for each mix of user status and push
 * setting, and how the requests badge and the referral item follow stored counts. Location is
 * granted before each test, so the menu does not stop at a permission request. Most cases launch
 * the menu with createIntent and a target, then poll the container through assertShows.
 */
package br.com.brivomex.android.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.kRegisterBank.KRegisterBankFragment;
import br.com.brivomex.android.chat.list.ChatListFragment;
import br.com.brivomex.android.collection.CollectionFragment;
import br.com.brivomex.android.favorite.FavoriteFragment;
import br.com.brivomex.android.help.HelpFragment;
import br.com.brivomex.android.match.holder.MatchHolderFragment;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsCustomerFragment;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment;
import br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment;
import br.com.brivomex.android.profile.ProfileFragment;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.android.wallet.WalletFragment;
import br.com.brivomex.android.webView.activity.WebViewActivity;

public class MenuTest extends AppTestCase {

    @Before
    public void allowLocation() {
        // Runs before every test, so no test depends on answering the location request by hand.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void job71_menuHostsEveryTarget() {
        MenuActivity menu = openMenu("bruno@example.com");
        NavigationView nav = menu.findViewById(R.id.menu_nav_view);
        View header = nav.getHeaderView(0);
        // The drawer header shows the signed-in user's name and email.
        assertEquals("Bruno Lima", ((TextView) header.findViewById(R.id.navigation_drawer_name)).getText().toString());
        assertEquals("bruno@example.com", ((TextView) header.findViewById(R.id.navigation_drawer_email)).getText().toString());
        // With no target given, the menu opens on the match holder.
        assertShows(menu, MatchHolderFragment.class);
        nav.getMenu().performIdentifierAction(R.id.menu_chat, 0);
        assertShows(menu, ChatListFragment.class);
        header.performClick();
        assertShows(menu, ProfileFragment.class);
        // Entry target - 1 is the screen for that target: target 1 gives the car list, target 3
        // the match holder, and target 11 the null entry, which opens no fragment. Targets 1 and 9
        // both land on the car list.
        Class<?>[] screens = {MyCarsListFragment.class, MyRequestsPartnerFragment.class, MatchHolderFragment.class,
                KRegisterBankFragment.class, MyRequestsCustomerFragment.class, ChatListFragment.class, HelpFragment.class,
                WalletFragment.class, MyCarsListFragment.class, ProfileFragment.class, null, CollectionFragment.class,
                FavoriteFragment.class};
        // Targets run from 1 up to the array length, 13, so target 0 is not exercised.
        for (int target = 1; target <= screens.length; target++) {
            MenuActivity screen = launch(MenuActivity.class, MenuActivity.createIntent(app(), target));
            if (screens[target - 1] != null) {
                assertShows(screen, screens[target - 1]);
            } else {
                // Target 11 starts a chooser whose wrapped intent carries the invite text.
                Intent share = nextStarted();
                assertEquals(Intent.ACTION_CHOOSER, share.getAction());
                assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("https://invite.example/share"));
            }
        }
        nav.getMenu().performIdentifierAction(R.id.menu_show_room, 0);
        nextStarted(ShowRoomActivity.class);
        // Opening the show room also leaves the stored user id empty.
        assertEquals("", prefs().getUserId());
    }

    @Test
    public void statusDialogTellsEachStatusOnce() {
        signIn("ana@example.com");
        prefs().setSyncPending(true);
        // Each status is told once (a repeat shows nothing), a temporary rejection every time.
        int[] titles = {R.string.user_approved_title, R.string.user_waiting_approval_title, R.string.user_rejected_title,
                R.string.user_temp_rejected_title};
        // Each case is {status, push enabled, index into titles, or -1 for no title}. For example,
        // the first ACTIVE shows title 0, the repeat shows nothing, and REJECTED with push on
        // shows title 3 on both runs.
        Object[][] cases = {{"ACTIVE", false, 0}, {"ACTIVE", false, -1}, {"WAITING_FOR_APPROVAL", false, 1},
                {"REJECTED", false, 2}, {"REJECTED", false, -1}, {"REJECTED", true, 3}, {"REJECTED", true, 3}};
        for (Object[] c : cases) {
            prefs().setStatus((String) c[0]);
            prefs().setPushEnabled((Boolean) c[1]);
            // A fresh menu is launched for each case, so the dialog is decided again from the
            // stored values.
            String shown = screen(launch(MenuActivity.class, MenuActivity.createIntent(app(), 3)));
            for (int i = 0; i < titles.length; i++) {
                // The message carries the status and the title index, so a failure names the case
                // and the title that disagreed.
                assertEquals(c[0] + " " + i, i == (Integer) c[2], shown.contains("[" + app().getString(titles[i]) + "]"));
            }
        }
    }

    @Test
    public void requestsBadgeAndReferralFollowTheCounts() {
        signIn("bruno@example.com");
        prefs().setNewBookingRequestCount(3);
        prefs().setCarCount(2);
        // With 3 new requests and 2 cars stored, the badge shows 3 and the referral item is
        // visible.
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 3));
        NavigationView nav = menu.findViewById(R.id.menu_nav_view);
        View badge = nav.getMenu().findItem(R.id.navigation_drawer_item_requests).getActionView();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((TextView) badge.findViewById(R.id.counter)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.menu_referral_program).isVisible());
        nav.getMenu().findItem(R.id.menu_referral_program).getActionView().performClick();
        // The referral link is the string resource filled in with the user's id.
        assertEquals(menu.getString(R.string.referral_link, "user-bruno"), nextStarted(WebViewActivity.class).getStringExtra("URL"));
        prefs().setNewBookingRequestCount(0);
        prefs().setCarCount(0);
        // A new menu is launched to observe the zero counts instead of reusing the first one.
        menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 3));
        nav = menu.findViewById(R.id.menu_nav_view);
        assertEquals(View.GONE, nav.getMenu().findItem(R.id.navigation_drawer_item_requests).getActionView().getVisibility());
        assertFalse(nav.getMenu().findItem(R.id.menu_referral_program).isVisible());
    }

    private static void assertShows(MenuActivity menu, Class<?> fragment) {
        // Fragment transactions commit later on the looper, so the container is polled. isInstance
        // is false on null, so an empty container keeps the wait going.
        waitUntil(fragment.getSimpleName(), () -> fragment.isInstance(menu.getSupportFragmentManager().findFragmentById(R.id.container)));
    }
}
