/*
 * Supplies a MyRequestsPartnerFragment with its partner presenter and a TrackerPeople instance,
 * each taken from its own provider on every injectMembers call. The presenter goes into the same
 * myPresenter field name the customer injector uses, so both fragment subclasses are wired the
 * same way apart from the extra tracker.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment;

import br.com.brivomex.android.myBookingRequests.presenter.MyPartnerRequestsPresenter;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRequestsPartnerFragment_MembersInjector
        implements MembersInjector<br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment> {
  private final Provider<MyPartnerRequestsPresenter> presenterProvider;

  private final Provider<TrackerPeople> trackerPeopleProvider;

  public MyRequestsPartnerFragment_MembersInjector(Provider<MyPartnerRequestsPresenter> presenterProvider,
      Provider<TrackerPeople> trackerPeopleProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerPeopleProvider = trackerPeopleProvider;
  }

  @Override
  public void injectMembers(br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment instance) {
    // One get() per provider for each injection; the providers' scopes decide whether these
    // instances are shared.
    injectPresenter(instance, presenterProvider.get());
    injectTrackerPeople(instance, trackerPeopleProvider.get());
  }


  public static void injectPresenter(
      MyRequestsPartnerFragment instance, MyPartnerRequestsPresenter presenter) {
    // Direct field writes, so myPresenter and trackerPeople must stay non-private and visible in
    // this package.
    instance.myPresenter = presenter;
  }

  public static void injectTrackerPeople(
      br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment instance, TrackerPeople tt) {
    instance.trackerPeople = tt;
  }

}
