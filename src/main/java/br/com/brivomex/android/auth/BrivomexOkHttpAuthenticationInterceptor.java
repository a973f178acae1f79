/*
 * Adds JSON content headers and a bearer token to each outgoing OkHttp request, then checks the
 * response for session problems. intercept builds the request, skips the token when the SKIP_AUTH
 * header reads true, and passes every response to authenticate through either of its two returns.
 * authenticate logs the user out and opens ShowRoomActivity when the stored status is BLOCKED. On
 * a 401 or 403 it asks the lazily fetched LoginController for new tokens, stores them and retries
 * once with the new token. UserPreferences is the shared state: it is read for the user id, status
 * and tokens and written with the refreshed tokens.
 */
package br.com.brivomex.android.auth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import br.com.brivomex.android.model.DefaultTokenResponse;
import br.com.brivomex.android.model.UserStatus;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.showRoom.ShowRoomActivity;

import dagger.Lazy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BrivomexOkHttpAuthenticationInterceptor implements Interceptor {

    private static final String TAG = BrivomexOkHttpAuthenticationInterceptor.class.getSimpleName();

    private final Application application;
    /**
     * Dagger Lazy resolves the controller only on its first get, which happens in authenticate or
     * logoutAndRedirect, not when the interceptor is built.
     */
    private final Lazy<LoginController> loginControllerLazy;
    private final UserPreferences userPreferences;

    public BrivomexOkHttpAuthenticationInterceptor(Application application, Lazy<LoginController> loginControllerLazy, UserPreferences userPreferences) {
        this.application = application;
        this.loginControllerLazy = loginControllerLazy;
        this.userPreferences = userPreferences;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        Log.i(TAG, "m=intercept, url='" + originalRequest.url() + "'");

        Request.Builder requestBuilder = originalRequest.newBuilder();
        // Copies the original method and body onto the builder so the rebuilt request sends the
        // same payload.
        requestBuilder.method(originalRequest.method(), originalRequest.body());

        // The JSON defaults are added only when the caller set no value, so an explicit
        // Content-Type or Accept is kept as sent.
        if (originalRequest.header("Content-Type") == null) {
            requestBuilder.addHeader("Content-Type", "application/json");
        }
        if (originalRequest.header("Accept") == null) {
            requestBuilder.addHeader("Accept", "application/json");
        }

        // Read once here; authenticate reads the user id from preferences again after the response
        // arrives.
        String userId = userPreferences.getUserId();

        // verifica se existe o header de controle para a chamada nao precisar de credenciais
        if (originalRequest.header("SKIP_AUTH") != null
                && Boolean.parseBoolean(originalRequest.header("SKIP_AUTH"))) {
            // remove o header de controle
            requestBuilder.removeHeader("SKIP_AUTH");
        } else {
            // parseBoolean accepts only "true", ignoring case, so any other SKIP_AUTH value lands
            // in this branch and that header stays on the request.
            Log.i(TAG, "m=intercept, requiresToken=true");
            // Without a stored user id no token is attached, but the response still goes through
            // authenticate, where a 401 or 403 ends in logout because the user id is still empty.
            if (TextUtils.isEmpty(userId)) {
                Log.i(TAG, "m=intercept, action='response(original)'");
                return authenticate(originalRequest, chain.proceed(requestBuilder.build()), chain);
            }

            try {
                // adiciona o header com o token para fazer a requisicao
                String authToken = userPreferences.getAuthToken();
                // A token the caller already set takes precedence, and an empty stored token adds
                // no header, so the request goes out without authorization.
                if (originalRequest.header("X-Authorization") == null && !TextUtils.isEmpty(authToken)) {
                    requestBuilder.addHeader("X-Authorization", "Bearer " + authToken);
                }
                Log.i(TAG, "m=intercept, return=success");

            } catch (Exception e) {
                // A failure while reading the token is only logged, and the request proceeds
                // without the authorization header.
                Log.e(TAG, "m=intercept, return=error, error=" + e.getMessage(), e);
            }
        }

        return authenticate(originalRequest, chain.proceed(requestBuilder.build()), chain);
    }

    /**
     * Receives a response that has already been executed and either returns it or replaces it with
     * a single retry; any logout and screen change run synchronously inside the interceptor before
     * it returns.
     */
    private Response authenticate(Request request, Response response, Chain chain) throws IOException {
        Log.i(TAG, "m=authenticate, responseCode=" + response.code() + ", url=" + request.url());

        // The BLOCKED check comes first and applies to any status code, even 200; the user is
        // logged out, but the original response is still returned at the end.
        if (UserStatus.BLOCKED.name().equals(userPreferences.getUserStatus())) {
            Log.e(TAG, "m=authenticate, error='User BLOCKED error'");
            logoutAndRedirect();
        } else if (response.code() == 401 || response.code() == 403) {
            // Example: a 403 with a stored user id and refresh token triggers one blocking
            // refresh, which LoginControllerImpl waits on for at most 10 seconds.
            Log.i(TAG, "m=authenticate, requiresRefreshToken=true");

            String lastLoggedUserId = userPreferences.getUserId();
            if (!TextUtils.isEmpty(lastLoggedUserId)) {
                DefaultTokenResponse defaultTokenResponse = loginControllerLazy.get().confirmCredentials(lastLoggedUserId);

                Log.i(TAG, "m=authenticate, defaultTokenResponse=" + defaultTokenResponse);
                // A null result comes from an empty refresh token, no response, an unsuccessful
                // refresh call or an interrupted wait; each of these falls through to the logout
                // below.
                if (defaultTokenResponse == null || defaultTokenResponse.hasErrors()) {
                    Log.e(TAG, "m=authenticate, error='Failed to request Refresh Token after UNAUTHORIZED error'");
                } else {
                    final String token = defaultTokenResponse.getTokens().getToken();
                    // Both tokens are stored before the retry, so later requests get the new token
                    // in intercept even if this retry fails.
                    userPreferences.setAuthToken(defaultTokenResponse.getTokens().getToken());

                    String newRefreshToken = defaultTokenResponse.getTokens().getRefreshToken();
                    userPreferences.setRefreshToken(newRefreshToken);

                    // tenta obter novamente a requisicao com o novo token
                    try {
                        Request.Builder requestBuilder = request.newBuilder();

                        // header replaces any X-Authorization already on the request, unlike
                        // addHeader in intercept, so the retry carries only the new token.
                        requestBuilder.header("X-Authorization", "Bearer " + token);

                        // Returned directly; when proceed throws, the session is dropped and the
                        // error goes to the caller, as the original response is already closed.
                        response.close();
                        return chain.proceed(requestBuilder.build());
                    } catch (IOException e) {
                        logoutAndRedirect();
                        throw e;
                    }
                }
            } else {
                Log.i(TAG, "m=authenticate, lastLoggedUserId=null");
            }

            // Reached after any failed refresh; the original 401/403 response is still
            // returned.
            logoutAndRedirect();
        } else {
            Log.i(TAG, "m=authenticate, requiresRefreshToken=false");
        }

        return response;
    }

    /**
     * Clears the session through LoginController and starts ShowRoomActivity from the application
     * context; that context is not an activity, so the launch needs a new task.
     */
    private void logoutAndRedirect() {
        loginControllerLazy.get().logout();

        Context context = application.getApplicationContext();
        Intent startActivity = new Intent(context, ShowRoomActivity.class);
        // The two flags are distinct bits, so adding them gives the same value as OR-ing them; the
        // screen opens in a fresh task with earlier activities cleared.
        startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(startActivity);
    }
}
