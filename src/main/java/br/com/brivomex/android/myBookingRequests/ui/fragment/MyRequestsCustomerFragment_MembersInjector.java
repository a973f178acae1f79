/*
 * Sets a MyRequestsCustomerFragment's myPresenter field from a provider, so the fragment receives
 * a MyCustomerRequestsPresenter from the dependency graph.
 */
package br.com.brivomex.android.myBookingRequests.ui.fragment;

import br.com.brivomex.android.myBookingRequests.presenter.MyCustomerRequestsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRequestsCustomerFragment_MembersInjector
    implements MembersInjector<MyRequestsCustomerFragment> {
  private final Provider<MyCustomerRequestsPresenter> presenterProvider;

  public MyRequestsCustomerFragment_MembersInjector(Provider<MyCustomerRequestsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyRequestsCustomerFragment instance) {
    // Calls get() once per injection; the provider's scope decides whether that presenter is
    // shared or new.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MyRequestsCustomerFragment instance, MyCustomerRequestsPresenter presenter) {
    // Writes the field directly, so myPresenter must stay non-private and visible in this package.
    instance.myPresenter = presenter;
  }
}
