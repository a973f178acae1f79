/*
 * Covers the login screen. It checks credentials by e-mail or CPF, when the button is enabled, the
 * CPF check, and the backend's answers for a wrong password, a blocked account and an unconfirmed
 * e-mail. It also covers Facebook login, done by feeding a token result back into the SDK, and the
 * password-reset overlay. Sign-in state is the user id kept in prefs; an empty id means nobody is
 * signed in.
 */
package br.com.brivomex.android.intro_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.email_confirmation.EmailConfirmationActivity;
import br.com.brivomex.android.intro_login.login.view.LoginActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.backend.UserRoutes;

public class LoginTest extends AppTestCase {

    private static String userId() {
        return prefs().getUserId();
    }

    private static boolean signedIn() {
        // TextUtils.isEmpty treats both null and "" as signed out.
        return !TextUtils.isEmpty(userId());
    }

    @Test
    public void job13_loginWithEmailOrCpf() {
        LoginActivity login = openLogin();
        // A CPF written with dots and a dash is accepted as the username and signs in the fixture
        // user asserted below.
        type(login, "529.982.247-25", PASSWORD);
        click(login.findViewById(R.id.loginFrameLayout));
        follow(MenuActivity.class);
        assertEquals("user-ana", userId());
    }

    @Test
    public void loginButtonAndUsernameCheck() {
        LoginActivity login = openLogin();
        View button = login.findViewById(R.id.loginFrameLayout);
        // Each pair changes the e-mail or the password, so the button's state follows both fields;
        // only the last pair, eleven digits with a six-character password, enables it.
        type(login, "ana@ex.com", PASSWORD);
        assertFalse(button.isEnabled());
        type(login, "ana@exa.com", "senha");
        assertFalse(button.isEnabled());
        type(login, "12345678900", "senha1");
        assertTrue(button.isEnabled());
        // eleven digits that are no CPF: the field shows its error and nothing is sent
        click(button);
        assertEquals(login.getString(R.string.invalid_format), error(login, R.id.emailTextInputLayout));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(View.GONE, login.findViewById(R.id.helpLayout).getVisibility());
    }

    @Test
    public void loginAnswers() {
        LoginActivity login = openLogin();
        View button = login.findViewById(R.id.loginFrameLayout);
        type(login, "ana@example.com", "errada");
        click(button);
        waitUntil("the error banner", () -> texts(login.findViewById(R.id.helpLayout)).contains("senha incorretos"));
        // after the error the button still follows the fields
        type(login, "ana@example.com", "");
        assertFalse(button.isEnabled());
        type(login, "diego@example.com", PASSWORD);
        click(button);
        // A blocked account stays on login with the blocked message, and no user id is kept.
        waitUntil("the blocked dialog", () -> screen(login).contains(login.getString(R.string.blocked_registration_message)));
        assertFalse(signedIn());
        type(login, "carla@example.com", PASSWORD);
        click(button);
        follow(EmailConfirmationActivity.class);
    }

    /**
     * Taps "log in with Facebook" and answers as Facebook's login screen does once the user accepts: the SDK gets
     * the access token in the activity result and hands it to the callback the screen registered.
     */
    private static void facebookAnswers(LoginActivity login, String token, String facebookId) throws Exception {
        click(login.findViewById(R.id.facebookLoginButton));
        Intent facebook = nextStarted(FacebookActivity.class);
        // The SDK's request parcelable is taken from the started intent because the token result
        // has to be built from it.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The scopes are public_profile and email; the remaining six constructor arguments are
        // null.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), facebookId,
                Arrays.asList("public_profile", "email"), null, null, null, null, null, null);
        // Reflection reaches the SDK's Result.createTokenResult; if that name or signature
        // changes, the lookup throws NoSuchMethodException.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The extra key has to match the one the SDK reads from the activity result.
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, accessToken));
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, result);
        // Idling the main looper runs the SDK callback and the login call it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job14_facebookLogin() throws Exception {
        LoginActivity login = openLogin();
        facebookAnswers(login, "fb-token-ana", "fb-1001");
        follow(MenuActivity.class);
        assertEquals("user-ana", userId());
    }

    /**
     * A Facebook account with no account here: the app asks Facebook's Graph for the user (to pre-fill the sign-up).
     * No Facebook host is reachable under the tests, so the Graph request fails and the app shows its Graph error.
     */
    @Test
    public void facebookWithoutAccountAsksGraphForTheUser() throws Exception {
        // The backend knows this token and Facebook id, but no user here uses that id, so login
        // goes down the sign-up path.
        UserRoutes.facebookToken("fb-token-new", "fb-2002");
        LoginActivity login = openLogin();
        facebookAnswers(login, "fb-token-new", "fb-2002");
        waitUntil("the Graph error", () -> texts(login.findViewById(R.id.helpLayout)).contains("Facebook GraphResquestError"));
        assertFalse(signedIn());
    }

    /** Asks for a new password in the overlay that "forgot my password" opens; returns the toast shown. */
    private static String askReset(LoginActivity login, String emailOrCpf) {
        ((TextView) login.findViewById(R.id.email_or_cpf)).setText(emailOrCpf);
        // Clearing earlier toasts means the wait below only succeeds on the toast from this
        // confirmation.
        ShadowToast.reset();
        click(login.findViewById(R.id.button_confirm));
        waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void job15_resetPassword() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.forgotMyPasswordTextView));
        assertEquals(login.getString(R.string.reset_password_ok_message), askReset(login, "ana@example.com"));
        // A reset is confirmed by a recorded mail whose text holds the reset path.
        assertTrue(UserRoutes.mails("ana@example.com").stream().anyMatch(mail -> mail.contains("/password/reset/")));
    }

    @Test
    public void resetPasswordChecks() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.forgotMyPasswordTextView));
        ((TextView) login.findViewById(R.id.email_or_cpf)).setText("  ");
        click(login.findViewById(R.id.button_confirm));
        assertEquals(login.getString(R.string.mandatory_field), error(login, R.id.text_input_layout));
        assertEquals(View.GONE, login.findViewById(R.id.mobie_loading_view).getVisibility());
        // An unknown address gets a toast starting with "Não encontramos".
        assertTrue(askReset(login, "ninguem@example.com").startsWith("Não encontramos"));
    }
}
