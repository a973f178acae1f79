/*
 * Sets SignatureFragment's presenter field, either from a held provider through injectMembers or
 * through the static setter that DaggerSignatureComponent calls. The field is written directly, so
 * it must stay non-private.
 */
package br.com.brivomex.android.signature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureFragment_MembersInjector implements MembersInjector<SignatureFragment> {
  private final Provider<SignaturePresenter> presenterProvider;

  public SignatureFragment_MembersInjector(Provider<SignaturePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignatureFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignatureFragment instance, SignaturePresenter presenter) {
    instance.presenter = presenter;
  }
}
