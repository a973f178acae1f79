package br.com.brivomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;
import br.com.brivomex.android.intro_login.login.view.LoginActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.LoginUserCommand;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;
import br.com.brivomex.backend.BackendStandIn;

/**
 * Base of the job tests: the app as the host joins it (the Application of the manifest with its Dagger graph,
 * the launcher activity) against the backend stand-in, which runs on 127.0.0.1 before the Application starts.
 * Surefire points the JVM's proxies at a closed local port, so nothing but the stand-in can be reached.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestCase {

    protected static final String PASSWORD = "senha123";

    static {
        // The host is Android: libraries that ask the VM's name (Retrofit hands Call callbacks to the main thread
        // only on "Dalvik") behave as they do on a device. Set before any of them is loaded.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    /**
     * The host has no Google Play services: binding to their advertising-id service fails, as on such a device
     * (Facebook's SDK would otherwise wait on that binding for good, a pooled thread each start). It is declared
     * before the Application is created, which is why the Application is made when first asked for.
     */
    @Before
    public void withoutPlayServices() throws ReflectiveOperationException {
        Method unbindable = ShadowInstrumentation.class.getDeclaredMethod("declareActionUnbindable", String.class);
        unbindable.setAccessible(true);
        unbindable.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "com.google.android.gms.ads.identifier.service.START");
        // A device grants the manifest's INTERNET permission at install (Branch's SDK checks it before a link).
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
        goOnline();
    }

    /** The device is online: the app asks for a validated internet network before it searches. */
    protected static void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void destroyActivities() throws ReflectiveOperationException {
        // runs what the last taps posted (ButterKnife re-enables its click listeners from the main queue)
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        // The host makes a new Application for every test in the same process: the singletons that live once
        // per process (the SDKs' set up by Application.onCreate, FileProvider's paths of the data folder) are
        // cleared for the next one.
        FirebaseApp.clearInstancesForTest();
        FirebaseDatabase.getInstance().getReference("").removeValue();
        Field fileProviderPaths = FileProvider.class.getDeclaredField("sCache");
        fileProviderPaths.setAccessible(true);
        ((Map<?, ?>) fileProviderPaths.get(null)).clear();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // Branch's answers still on their way (the close of the session the activities ended) land on the main
        // looper: they come in before Branch's singletons go, or they would reach the next test's Application.
        Field inFlight = Branch.class.getDeclaredField("networkCount_");
        Field queue = Branch.class.getDeclaredField("requestQueue_");
        inFlight.setAccessible(true);
        queue.setAccessible(true);
        Method queued = queue.getType().getMethod("getSize");
        queued.setAccessible(true);
        idleUntil(5_000, () -> {
            try {
                Branch branch = Branch.getInstance();
                return branch == null || inFlight.getInt(branch) == 0 && (int) queued.invoke(queue.get(branch)) == 0;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        Method branch = Branch.class.getDeclaredMethod("shutDown");
        branch.setAccessible(true);
        branch.invoke(null);
    }

    protected static BrivomexApplication app() {
        return (BrivomexApplication) RuntimeEnvironment.getApplication();
    }

    /** The session and settings the app keeps for the user. */
    protected static UserPreferences prefs() {
        return app().getComponent().getUserPreferences();
    }

    /** The car as the backend has it now. */
    protected static Car storedCar(String carId) {
        return app().getComponent().getCarRepository().getCarById(carId).blockingFirst().getCar();
    }

    /** Signs in through the app's own login (repository and session cache), as the login screen does. */
    protected static DefaultUserResponse signIn(String email) {
        LoginUserCommand command = new LoginUserCommand();
        command.setLogin(email);
        command.setPassword(PASSWORD);
        command.setDeviceId("test-device");
        return app().getComponent().getCloudUserRepository().login(command).blockingFirst();
    }

    /** Idles the main looper until the condition holds: the app's network work runs on Rx threads and posts back. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, idleUntil(20_000, condition));
    }

    /** Idles the main looper until the condition holds or the time is up; whether it holds. */
    protected static boolean idleUntil(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Clicks the view and lets the main looper run, as after a real tap (ButterKnife takes clicks again only then). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The error a TextInputLayout shows, as text ("null" when it shows none). */
    protected static String error(Activity activity, int layout) {
        return String.valueOf(((TextInputLayout) activity.findViewById(layout)).getError());
    }

    /** Creates, starts and resumes an activity for the intent, as the host does; the controller drives it further. */
    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Creates, starts and resumes an activity for the intent, as the host does. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Starts the program as the host does: its launcher activity. */
    protected SplashScreenActivity launchApp() {
        return launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Waits for the next activity that the app starts, checks its class and launches it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        return launch(expected, nextStarted(expected));
    }

    /** Waits for the next intent that the app starts. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next intent that the app starts and checks that it starts the expected activity. */
    protected static Intent nextStarted(Class<?> expected) {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Signs the user in, starts the app and follows it to the menu it opens. */
    protected MenuActivity openMenu(String email) {
        signIn(email);
        launchApp();
        return follow(MenuActivity.class);
    }

    /** The login screen as the show room opens it. */
    protected LoginActivity openLogin() {
        launchApp();
        ShowRoomActivity showRoom = follow(ShowRoomActivity.class);
        showRoom.onLoginClick();
        return follow(LoginActivity.class);
    }

    /** Ana's card form as the app opens it, filled in (not saved). */
    protected CreditCardRegisterActivity fillCardForm(String number, String name, String expiry, String cvv) {
        signIn("ana@example.com");
        CreditCardRegisterActivity form = launch(CreditCardRegisterActivity.class, CreditCardRegisterActivity.getStartIntent(app()));
        ((EditText) form.findViewById(R.id.card_number)).setText(number);
        ((EditText) form.findViewById(R.id.holder_name)).setText(name);
        ((EditText) form.findViewById(R.id.expire_date)).setText(expiry);
        ((EditText) form.findViewById(R.id.cvv)).setText(cvv);
        return form;
    }

    /** Types the user (e-mail or CPF) and the password into the login screen. */
    protected static void type(LoginActivity login, String user, String password) {
        ((TextInputLayout) login.findViewById(R.id.emailTextInputLayout)).getEditText().setText(user);
        ((TextInputLayout) login.findViewById(R.id.passwordTextInputLayout)).getEditText().setText(password);
    }

    /** The texts of the visible TextViews (buttons included) under a view, in layout order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** What the activity shows: its window, then each dialog of its fragments. */
    protected static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(texts(activity.getWindow().getDecorView()));
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    out.append(texts(dialog.getWindow().getDecorView()));
                }
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
