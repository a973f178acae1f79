/*
 * Runs the app's start-up jobs against BackendStandIn: SDK set-up, the push subscription re-post,
 * the notification extension, the foreground handler, deep-link routing, session telemetry and
 * tracker identity. The push handlers OneSignal holds are reached through its static fields by
 * reflection. Events are built from a JSON payload by received() and fed to those handlers on a
 * separate thread by onWorker(). Results are read from the shared UserPreferences, from
 * Robolectric's notification and started-intent shadows, and from what BackendStandIn recorded,
 * polled with waitUntil.
 */
package br.com.brivomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationController;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OSSubscriptionState;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;

import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.chat.messages.ChatMessagesActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;
import br.com.brivomex.android.timeline.TimelineActivity;
import br.com.brivomex.android.webView.activity.WebViewActivity;
import br.com.brivomex.backend.BackendStandIn;

public class AppStartTest extends AppTestCase {

    @Test
    public void job1_appStartWork() throws Exception {
        // OneSignal was set up by this start, with the preferences of this Application's graph.
        Field preferences = OSNotificationWillShowInForegroundHandler.class.getDeclaredField("userPreferences");
        preferences.setAccessible(true);
        // assertSame, not assertEquals: the handler must hold the very instance that prefs() takes
        // from the Application's component. field.get throws IllegalArgumentException if the
        // registered handler is not this package's class.
        assertSame(prefs(), preferences.get(foregroundHandler()));
        // Facebook must be initialized by the Application's creation alone, since no activity is
        // launched here.
        assertTrue(FacebookSdk.isInitialized());
    }

    @Test
    public void job2_pushSubscriptionChange() throws Exception {
        // Both subscription states come from the two-boolean constructor with the same flags, and
        // only the target state gets a user id, so the id appearing is the only change.
        Constructor<OSSubscriptionState> state = OSSubscriptionState.class.getDeclaredConstructor(boolean.class, boolean.class);
        state.setAccessible(true);
        OSSubscriptionState to = state.newInstance(false, true);
        Method setUserId = OSSubscriptionState.class.getDeclaredMethod("setUserId", String.class);
        setUserId.setAccessible(true);
        setUserId.invoke(to, "player-42");
        // ANDROID_ID is set to a known value so the posted device record can be matched by its
        // deviceIdentifier.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
        // The change goes straight to the Application's observer, not through OneSignal.
        app().onOSSubscriptionChanged(new OSSubscriptionStateChanges(state.newInstance(false, true), to));
        assertEquals("player-42", prefs().getPlayerId());
        // has("providerID") is checked first, so a device posted without that key is skipped
        // instead of dereferencing a missing value.
        waitUntil("the re-post to Buzina", () -> BackendStandIn.devices().stream()
                .anyMatch(d -> "android-7".equals(d.get("deviceIdentifier").getAsString()) && d.has("providerID")
                        && "player-42".equals(d.get("providerID").getAsString())));
    }

    @Test
    public void job3_notificationServiceExtension() throws Exception {
        // The manifest's application meta-data must name this package's
        // NotificationServiceExtension under OneSignal's key.
        String name = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.onesignal.NotificationServiceExtension");
        assertEquals(NotificationServiceExtension.class.getName(), name);
        // OneSignal's start (OneSignalWrapper.initialize) made the extension named there.
        Field field = OneSignal.class.getDeclaredField("remoteNotificationReceivedHandler");
        field.setAccessible(true);
        // The field is static, so it is read with a null receiver and yields the instance
        // OneSignal created.
        OneSignal.OSRemoteNotificationReceivedHandler extension = (OneSignal.OSRemoteNotificationReceivedHandler) field.get(null);
        // onWorker blocks until each call ends, so the three pushes are processed strictly one
        // after another.
        onWorker(() -> extension.remoteNotificationReceived(app(), received("Nova solicitação de reserva", null)));
        onWorker(() -> extension.remoteNotificationReceived(app(), received("SOLICITAÇÃO DE RESERVA do Onix", null)));
        onWorker(() -> extension.remoteNotificationReceived(app(), received("Sua reserva foi aceita", null)));
        // Only two titles contain "solicitação de reserva", in different letter case, and only
        // they may raise the count. All three, the acceptance included, must be shown.
        assertEquals(2, prefs().getNewBookingRequestCount());
        assertEquals(3, shownNotifications());
    }

    @Test
    public void job4_foregroundHandlerDropsChatOfCompleteProfiles() throws Exception {
        OneSignal.OSNotificationWillShowInForegroundHandler handler = foregroundHandler();
        // With chatResumed unset, a chat push is shown, giving one notification.
        onWorker(() -> handler.notificationWillShowInForeground(received("Nova mensagem", "chat")));
        assertEquals(1, shownNotifications());
        // After setChatResumed(true), a chat push typed "CHAT" must be dropped and the count stays
        // 1, so the type has to match regardless of case.
        prefs().setChatResumed(true);
        onWorker(() -> handler.notificationWillShowInForeground(received("Nova mensagem", "CHAT")));
        assertEquals(1, shownNotifications());
        // A booking push is still shown with chatResumed set, taking the count to 2.
        onWorker(() -> handler.notificationWillShowInForeground(received("Reserva aceita", "booking")));
        assertEquals(2, shownNotifications());
    }

    @Test
    public void job7_deepLinks() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("ana@example.com");
        // Each row holds a link, the activity it must open, then pairs of extra key and expected
        // value. The carregister row has no pairs, so only its class is checked. The mgm row
        // expects the referral string formatted with the signed-in user's id.
        String[][] routes = {
                {"brivomex://customer/bookings/bk-1", TimelineActivity.class.getName(), "BOOKING_ID", "bk-1", "IS_PARTNER", "false"},
                {"brivomex://partner/bookings/bk-2", TimelineActivity.class.getName(), "BOOKING_ID", "bk-2", "IS_PARTNER", "true"},
                {"brivomex://customer/map/car-onix", CarAdActivity.class.getName(), "CAR_ID", "car-onix"},
                {"brivomex://chat/chat-9", ChatMessagesActivity.class.getName(), "CHATID", "chat-9"},
                {"brivomex://chat", MenuActivity.class.getName(), "TARGET", "6"},
                {"brivomex://customer/bookings", MenuActivity.class.getName(), "TARGET", "5"},
                {"brivomex://customer/map", MenuActivity.class.getName(), "TARGET", "3"},
                {"brivomex://partner/bookings", MenuActivity.class.getName(), "TARGET", "2"},
                {"brivomex://partner/carregister", CarRegisterActivity.class.getName()},
                {"brivomex://partner/mgm", WebViewActivity.class.getName(), "URL", app().getString(R.string.referral_link, "user-ana")}};
        for (String[] route : routes) {
            // Every route starts cold at the splash with a VIEW intent and must pass through
            // MenuActivity before its target starts.
            launch(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(route[0])));
            follow(MenuActivity.class);
            Intent screen = nextStarted();
            // The link serves as the assertion message, so a failure names the route that broke.
            assertEquals(route[0], route[1], screen.getComponent().getClassName());
            for (int i = 2; i < route.length; i += 2) {
                // Extras are compared as text through String.valueOf, so boolean and numeric
                // extras match "false" or "6", and a missing extra reads "null".
                assertEquals(route[0], route[i + 1], String.valueOf(screen.getExtras().get(route[i])));
            }
            // The stored deep link must be empty after each route, so it cannot be replayed on the
            // next launch.
            assertEquals("", prefs().getDeepLink());
        }
    }

    @Test
    public void job8_userPropertiesTelemetry() {
        signIn("ana@example.com");
        launchApp();
        // The launch must post properties with trigger APP_SESSION, the signed-in id and version
        // 1.23.2; they are polled because the post completes later.
        waitUntil("the APP_SESSION properties", () -> BackendStandIn.userProperties().stream().anyMatch(p ->
                "APP_SESSION".equals(p.get("trigger").getAsString()) && "user-ana".equals(p.get("userId").getAsString())
                        && "1.23.2".equals(p.get("appVersion").getAsString())));
    }

    @Test
    public void job9_trackersIdentifyTheUser() {
        // The Facebook id is cleared and read back as null first, so the final wait cannot pass on
        // an id left by an earlier test in this process.
        AppEventsLogger.setUserID(null);
        waitUntil("a cleared Facebook user", () -> AppEventsLogger.getUserID() == null);
        signIn("carla@example.com");
        launchApp();
        // The signed-in start is expected to open ShowRoomActivity, with the Facebook identity set
        // by then.
        follow(ShowRoomActivity.class);
        waitUntil("the Facebook user", () -> "user-carla".equals(AppEventsLogger.getUserID()));
        // The serialized user data must also hold an "em" key, checked as quoted text.
        assertTrue(AppEventsLogger.getUserData().contains("\"em\""));
    }

    /**
     * Used by job1 to read the handler's preferences and by job4 to call it.
     */
    private static OneSignal.OSNotificationWillShowInForegroundHandler foregroundHandler() throws Exception {
        Field field = OneSignal.class.getDeclaredField("notificationWillShowInForegroundHandler");
        field.setAccessible(true);
        return (OneSignal.OSNotificationWillShowInForegroundHandler) field.get(null);
    }

    /**
     * Unlike Runnable, this may throw checked exceptions, which received() and the reflection
     * calls declare.
     */
    private interface Work {
        void run() throws Exception;
    }

    /** OneSignal calls its handlers off the main thread, where completing an event processes it at once. */
    private static void onWorker(Work work) throws Exception {
        // get() blocks until the thread finishes and rethrows a failure wrapped in
        // ExecutionException, so an error in a handler fails the test.
        FutureTask<Void> task = new FutureTask<>(() -> {
            work.run();
            return null;
        });
        new Thread(task).start();
        task.get();
    }

    /** The received event of a push as OneSignal builds it from its payload. */
    private static OSNotificationReceivedEvent received(String title, String type) throws Exception {
        // The "i" id takes System.nanoTime(), so no two built events share an id.
        JSONObject custom = new JSONObject().put("i", "n-" + System.nanoTime());
        // The "a" object with its type is added only when a type is given; job3 passes none.
        if (type != null) custom.put("a", new JSONObject().put("type", type));
        // custom goes in as a JSON string rather than a nested object, and the title doubles as
        // the alert.
        JSONObject payload = new JSONObject().put("custom", custom.toString()).put("title", title).put("alert", title);
        Constructor<OSNotification> notification = OSNotification.class.getDeclaredConstructor(JSONObject.class);
        notification.setAccessible(true);
        Constructor<OSNotificationController> controller = OSNotificationController.class.getDeclaredConstructor(
                Context.class, OSNotification.class, JSONObject.class, boolean.class, boolean.class, Long.class);
        controller.setAccessible(true);
        // The last controller argument is a timestamp in seconds: currentTimeMillis divided by
        // 1000.
        return controller.newInstance(app(), notification.newInstance(payload), payload, false, false,
                System.currentTimeMillis() / 1000).getNotificationReceivedEvent();
    }

    private static int shownNotifications() {
        // Counts the notifications the shadow NotificationManager holds, which is how these tests
        // tell shown pushes from dropped ones.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }
}
