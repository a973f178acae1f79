/*
 * Sets the presenter field of a WalletFragment, either from the stored provider through
 * injectMembers or from a caller-supplied instance through the static injectPresenter, which
 * DaggerWalletComponent calls directly.
 */
package br.com.brivomex.android.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<WalletPresenter> walletPresenterProvider;

  public WalletFragment_MembersInjector(Provider<WalletPresenter> walletPresenterProvider) {
    this.walletPresenterProvider = walletPresenterProvider;
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    injectPresenter(instance, walletPresenterProvider.get());
  }

  public static void injectPresenter(WalletFragment instance, WalletPresenter walletPresenter) {
    instance.walletPresenter = walletPresenter;
  }
}
