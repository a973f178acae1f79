/*
 * Assigns the partner fragment's presenter field through a static method. injectMembers has an
 * empty body, so only injectPresenter sets the field.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import br.com.brivomex.android.carAd.presenter.CarAdPresenterPartner;

import dagger.MembersInjector;

public final class CarAdFragmentPartner_MembersInjector implements MembersInjector<CarAdFragmentPartner> {
  public static void injectPresenter(CarAdFragmentPartner partner, CarAdPresenterPartner presenter) {
    partner.presenter = presenter;
  }

  @Override
  public void injectMembers(CarAdFragmentPartner instance) {
    // Fields are set through the static inject methods.
  }
}
