/*
 * Supplies the LoginController by wrapping the Application in a new LoginControllerImpl.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.auth.LoginControllerImpl;

public class BaseContextModule {

    @SuppressWarnings("unused")
    LoginController createLoginController(Application application) {
        return new LoginControllerImpl(application);
    }

}
