package br.com.brivomex.android.checkin.fragment;

import br.com.brivomex.android.checkin.presenter.CheckinPresenter;

import dagger.MembersInjector;

public final class CheckinFragment_MembersInjector implements MembersInjector<CheckinFragment> {
  /**
   * Assigns the package-private field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(CheckinFragment instance, CheckinPresenter presenter) {
    instance.presenter = presenter;
  }
}
