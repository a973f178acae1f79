/*
 * Maps any incoming item to the DefaultResponse captured at construction, so a reactive chain can
 * emit that earlier result after a later step.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.DefaultUserResponse;

import io.reactivex.functions.Function;

public final class AddDriverLicenseResultFunction implements Function {
    public final DefaultResponse response;

    public AddDriverLicenseResultFunction(final DefaultResponse response) {
        this.response = response;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        DefaultResponse response = this.response;
        // The item must be a DefaultUserResponse. Any other type throws ClassCastException, which
        // RxJava passes downstream as an error.
        final DefaultUserResponse user = (DefaultUserResponse) o;
        return response;
    }
}
