package br.com.brivomex.android.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.CarAdapter;
import br.com.brivomex.android.customViews.CarItem;
import br.com.brivomex.android.menu.MenuActivity;

/** The search home of a signed-in user, reached from the launcher, with the location permission denied. */
public abstract class SearchTestCase extends AppTestCase {

    protected MenuActivity openSearch(String email) {
        MenuActivity menu = openMenu(email);
        waitUntil("the location permission request", () -> shadowOf(menu).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil("the cars", () -> cars(menu).length() > 0);
        return menu;
    }

    /** The car ids the list shows, comma separated. */
    protected static String cars(Activity activity) {
        return cars(activity, R.id.car_match_rv);
    }

    /** The car ids a list of cars shows, comma separated. */
    protected static String cars(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        StringBuilder out = new StringBuilder();
        if (list != null && list.getVisibility() == View.VISIBLE && list.getAdapter() instanceof CarAdapter) {
            for (CarItem item : ((CarAdapter) list.getAdapter()).getItems()) out.append(item.getCarId()).append(',');
        }
        return out.toString();
    }

    /** Taps a ToggleFrameLayout where a person does: its inner frame. */
    protected static void toggle(Activity activity, int id) {
        activity.findViewById(id).findViewById(R.id.toggle_frame_layout).performClick();
    }

    /** Runs the screen that the app started for a result and hands its result back to the starter. */
    protected static void returnResult(Activity starter, Intent started, Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        shadowOf(starter).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }
}
