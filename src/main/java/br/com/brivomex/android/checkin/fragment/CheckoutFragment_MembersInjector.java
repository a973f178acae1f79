/*
 * Dagger members injector for the checkout fragment: each injectMembers call takes one presenter
 * from the provider and writes it into the fragment's presenter field.
 */
package br.com.brivomex.android.checkin.fragment;

import br.com.brivomex.android.checkin.presenter.CheckoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutFragment_MembersInjector
    implements MembersInjector<CheckoutFragment> {
  @java.lang.Override
  public void injectMembers(CheckoutFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<CheckoutPresenter> presenterProvider;

  public CheckoutFragment_MembersInjector(Provider<CheckoutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(CheckoutFragment instance, CheckoutPresenter presenter
      ) {
    // Direct field write; this works because the field is package-private in the same package.
    instance.presenter = presenter;
  }
}
