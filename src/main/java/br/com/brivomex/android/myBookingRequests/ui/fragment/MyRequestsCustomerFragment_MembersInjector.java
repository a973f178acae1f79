package br.com.brivomex.android.myBookingRequests.ui.fragment;

import br.com.brivomex.android.myBookingRequests.presenter.MyCustomerRequestsPresenter;

import dagger.MembersInjector;

/**
 * Assigns the presenter directly, so the fragment's presenter field must not be private.
 */
public final class MyRequestsCustomerFragment_MembersInjector
    implements MembersInjector<MyRequestsCustomerFragment> {
  /**
   * Overwrites any presenter already set on the instance.
   */
  public static void injectPresenter(
      MyRequestsCustomerFragment instance, MyCustomerRequestsPresenter presenter) {
    instance.presenter = presenter;
  }
}
