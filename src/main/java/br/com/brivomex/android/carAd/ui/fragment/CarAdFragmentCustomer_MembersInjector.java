/*
 * Assigns the customer fragment's presenter field through a static method. injectMembers has an
 * empty body, so only injectPresenter sets the field.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import br.com.brivomex.android.carAd.presenter.CarAdPresenterCustomer;

import dagger.MembersInjector;

public final class CarAdFragmentCustomer_MembersInjector implements MembersInjector<CarAdFragmentCustomer> {
  public static void injectPresenter(CarAdFragmentCustomer customer, CarAdPresenterCustomer presenter) {
    customer.presenter = presenter;
  }

  @Override
  public void injectMembers(CarAdFragmentCustomer instance) {
    // Fields are set through the static inject methods.
  }
}
