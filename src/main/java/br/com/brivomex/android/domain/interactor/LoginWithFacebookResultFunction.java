/*
 * Ignores its input and emits the DefaultUserResponse it was built with. LoginWithFacebookUseCase
 * uses it to turn each createUser result back into the login response.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.model.DefaultUserResponse;

import io.reactivex.functions.Function;

public final class LoginWithFacebookResultFunction implements Function {
    public final DefaultUserResponse response;

    public LoginWithFacebookResultFunction(final DefaultUserResponse response) {
        this.response = response;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return this.response;
    }
}
