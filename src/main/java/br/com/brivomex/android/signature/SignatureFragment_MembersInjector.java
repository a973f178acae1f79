package br.com.brivomex.android.signature;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly, so SignatureFragment must keep that field non-private.
 */
public final class SignatureFragment_MembersInjector implements MembersInjector<SignatureFragment> {
  public static void injectPresenter(SignatureFragment instance, SignaturePresenter presenter) {
    instance.presenter = presenter;
  }
}
