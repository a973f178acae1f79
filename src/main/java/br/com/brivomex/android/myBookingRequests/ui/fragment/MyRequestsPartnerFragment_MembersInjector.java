package br.com.brivomex.android.myBookingRequests.ui.fragment;

import br.com.brivomex.android.myBookingRequests.presenter.MyPartnerRequestsPresenter;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

/**
 * Sets the partner fragment's presenter and people tracker directly on its fields.
 */
public final class MyRequestsPartnerFragment_MembersInjector
        implements MembersInjector<br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment> {

  public static void injectPresenter(
      MyRequestsPartnerFragment instance, MyPartnerRequestsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * trackerPeople must be non-private for this direct write.
   */
  public static void injectTrackerPeople(
      br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment instance, TrackerPeople tt) {
    instance.trackerPeople = tt;
  }

}
