/*
 * Assigns the fragment's presenter field from a provider. injectMembers takes one value per call
 * through get(), while the static injectPresenter lets a component set the field directly with an
 * instance it already holds, as DaggerResetPasswordComponent does.
 */
package br.com.brivomex.android.intro_login.reset_password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
    private final Provider<ResetPasswordPresenter> presenterProvider;

    public ResetPasswordFragment_MembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ResetPasswordFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(ResetPasswordFragment instance, ResetPasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
