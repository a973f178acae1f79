/*
 * Implements the session operations on top of LoginService and two preference stores, all injected
 * from the application component. confirmCredentials blocks the calling thread on a
 * BlockingBagCallback. Meanwhile refreshToken sends the login call with the stored refresh token,
 * pairing that callback with one that saves the returned refresh token. logout wipes
 * UserPreferences but carries the register step, the register-completed flag and the unauth token
 * across the wipe. Nothing here writes the access token; callers of confirmCredentials store it
 * themselves.
 */
package br.com.brivomex.android.auth;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.model.DefaultTokenResponse;
import br.com.brivomex.android.service.LoginService;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.util.BlockingBagCallback;
import br.com.brivomex.android.util.MultiplexedCallback;
import br.com.brivomex.android.util.OneSignalWrapper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginControllerImpl implements LoginController {

    private static final String TAG = LoginControllerImpl.class.getSimpleName();

    /**
     * These fields stay null until the constructor runs component injection; they are
     * package-visible so the generated members injector can assign them.
     */
    @Inject
    LoginService loginService;
    @Inject
    UserPreferences userPreferences;
    @Inject
    RegisterPreferences registerPreferences;

    /**
     * The application must be a BrivomexApplication; any other Application fails this cast.
     */
    public LoginControllerImpl(Application application) {
        ((BrivomexApplication) application).getComponent().inject(this);
    }


    /**
     * Logs failures and stores the new refresh token, but only for a 2xx response whose body
     * carries tokens.
     */
    private Callback<DefaultTokenResponse> createRefreshTokenCallback() {
        return new Callback<DefaultTokenResponse>() {
            @Override
            public void onFailure(Call<DefaultTokenResponse> call, Throwable t) {
                Log.e(TAG, "m=createRefreshTokenCallback.onFailure, error='" + t.getMessage() + "'", t);
            }

            @Override
            public void onResponse(Call<DefaultTokenResponse> call, Response<DefaultTokenResponse> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getTokens() == null) {
                    Log.e(TAG, "m=createRefreshTokenCallback.onResponse, statusCode=" + response.code());
                    // Also reached for a 2xx whose tokens are null; errors are logged only when
                    // the body is absent or reports errors.
                    if (response.body() == null || response.body().hasErrors()) {
                        Log.e(TAG, "m=createRefreshTokenCallback.onResponse, errors=" + (response.body() == null ? null : response.body().getErrorResponse()));
                    }
                } else {
                    saveCredentials(response);
                }

            }
        };
    }

    /**
     * Writes only the refresh token; the access token is left to whoever consumes the response.
     */
    private void saveCredentials(Response<DefaultTokenResponse> response) {
        if (response == null || response.body() == null || response.body().getTokens() == null) {
            Log.d(TAG, "m=saveNewCredentials, logged=false");
        } else {
            Log.d(TAG, "m=saveUserCredentials, username=" + userPreferences.getUsername());
            String refreshToken = response.body().getTokens().getRefreshToken();
            userPreferences.setRefreshToken(refreshToken);
        }
    }

    @Override
    public void logout() {
        // These values are read before the clear and written back after it, so the register state
        // and the unauth token are kept across logout.
        int registerStep = registerPreferences.getRegisterStep();
        boolean registerCompleted = registerPreferences.isRegisterCompleted();

        String unauthToken = userPreferences.getUnauthToken();

        OneSignalWrapper.INSTANCE.resumeNotifications();

        // limpa as credenciais do usuario
        userPreferences.clear();

        registerPreferences.setRegisterCompleted(registerCompleted);
        registerPreferences.setRegisterStep(registerStep);

        // atualiza o unauth token
        userPreferences.setUnauthToken(unauthToken);
    }

    @Override
    public DefaultTokenResponse confirmCredentials(String userId) {
        // Checked here because refreshToken never invokes the callback when the refresh token is
        // empty, which would leave the wait below with no response.
        if (TextUtils.isEmpty(userPreferences.getRefreshToken())) {
            Log.e(TAG, "m=confirmCredentials, status=unsuccessful, refreshToken=null");
            return null;
        }
        BlockingBagCallback<DefaultTokenResponse> serviceCallback = new BlockingBagCallback<>();
        refreshToken(userId, serviceCallback);
        DefaultTokenResponse token = null;

        try {
            // Waits at most 10 seconds. Example: a 401 reply leaves token null and logs
            // statusCode=401, while a 200 returns its body, which may itself be null.
            Response<DefaultTokenResponse> serviceResponse = serviceCallback.awaitResponse(10, TimeUnit.SECONDS);
            if (serviceResponse == null) {
                Log.e(TAG, "m=confirmCredentials, status=unsuccessful, response=null");
            } else if (serviceResponse.isSuccessful()) {
                token = serviceResponse.body();
            } else {
                Log.e(TAG, "m=confirmCredentials, status=unsuccessful, statusCode=" + serviceResponse.code());
            }
        } catch (InterruptedException e) {
            // Only an interrupted wait is caught here; every other outcome of the wait returns
            // through the branches above.
            Log.e(TAG, "m=confirmCredentials, error='Timeout getting refresh token.'", e);
        }

        return token;
    }

    /**
     * Asynchronous. The MultiplexedCallback receives the saving callback first and the caller's
     * callback second. With an empty refresh token nothing is sent and neither callback runs.
     */
    @SuppressWarnings("unchecked")
    public void refreshToken(String userId, Callback<DefaultTokenResponse> callback) {
        String refreshToken = userPreferences.getRefreshToken();

        if (!TextUtils.isEmpty(refreshToken)) {
            final Callback<DefaultTokenResponse> saveCredentialsCallback = createRefreshTokenCallback();
            loginService.login(userId, refreshToken, new MultiplexedCallback<>(Arrays.asList(saveCredentialsCallback, callback)));
        } else {
            Log.e(TAG, String.format("m=refreshToken, userID=%s, refreshToken=null", userId));
        }
    }
}
