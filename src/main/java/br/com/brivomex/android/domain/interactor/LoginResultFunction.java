/*
 * Replaces a Boolean item with the DefaultUserResponse fixed at construction, so a chain can emit
 * the user response once a Boolean step finishes.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.model.DefaultUserResponse;

import io.reactivex.functions.Function;

public final class LoginResultFunction implements Function {
    public final DefaultUserResponse response;

    public LoginResultFunction(final DefaultUserResponse response) {
        this.response = response;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        DefaultUserResponse response = this.response;
        // A non-Boolean item throws ClassCastException and errors the chain.
        final Boolean result = (Boolean) o;
        return response;
    }
}
