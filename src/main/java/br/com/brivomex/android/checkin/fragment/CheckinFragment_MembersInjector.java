/*
 * Assigns a CheckinPresenter to a CheckinFragment's presenter field. injectMembers asks the
 * Provider for an instance on each call and hands it to the static injectPresenter, which can also
 * be called directly with any presenter.
 */
package br.com.brivomex.android.checkin.fragment;

import br.com.brivomex.android.checkin.presenter.CheckinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckinFragment_MembersInjector implements MembersInjector<CheckinFragment> {
  private final Provider<CheckinPresenter> presenterProvider;

  public CheckinFragment_MembersInjector(Provider<CheckinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CheckinFragment instance) {
    // Whether repeated calls share one presenter depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CheckinFragment instance, CheckinPresenter presenter) {
    instance.presenter = presenter;
  }
}
