package br.com.brivomex.android.intro_login.reset_password;

import dagger.MembersInjector;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {

    /**
     * Writes the package-private presenter field directly, so that field must stay non-private.
     */
    public static void injectPresenter(ResetPasswordFragment instance, ResetPasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
