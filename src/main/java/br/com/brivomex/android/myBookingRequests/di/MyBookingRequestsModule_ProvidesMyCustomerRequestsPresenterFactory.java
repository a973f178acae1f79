/*
 * Builds a MyCustomerRequestsPresenter by calling
 * MyBookingRequestsModule.provideCustomerRequestsPresenter with a customer list use case and user
 * preferences from providers read at get() time. The component wraps this factory in DoubleCheck,
 * which is what keeps one presenter per component.
 */
package br.com.brivomex.android.myBookingRequests.di;

import br.com.brivomex.android.domain.interactor.GetCustomerBookingListUseCase;
import br.com.brivomex.android.myBookingRequests.presenter.MyCustomerRequestsPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBookingRequestsModule_ProvidesMyCustomerRequestsPresenterFactory
    implements Factory<MyCustomerRequestsPresenter> {
  private final MyBookingRequestsModule module;

  private final Provider<GetCustomerBookingListUseCase> customerBookingListUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public MyBookingRequestsModule_ProvidesMyCustomerRequestsPresenterFactory(
      MyBookingRequestsModule module,
      Provider<GetCustomerBookingListUseCase> customerBookingListUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.customerBookingListUseCaseProvider = customerBookingListUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public MyCustomerRequestsPresenter get() {
    // Reading the use-case provider here is what triggers building the customer use case, since
    // nothing upstream caches it.
    return proxyProvideCustomerRequestsPresenter(
        module, customerBookingListUseCaseProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Stores references only; neither provider is read until get().
   */
  public static MyBookingRequestsModule_ProvidesMyCustomerRequestsPresenterFactory create(
      MyBookingRequestsModule module,
      Provider<GetCustomerBookingListUseCase> customerBookingListUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new MyBookingRequestsModule_ProvidesMyCustomerRequestsPresenterFactory(
        module, customerBookingListUseCaseProvider, userPreferencesProvider);
  }

  /**
   * Usable without a factory instance; a null presenter from the module throws a
   * NullPointerException here rather than reaching a fragment.
   */
  public static MyCustomerRequestsPresenter proxyProvideCustomerRequestsPresenter(
      MyBookingRequestsModule instance,
      GetCustomerBookingListUseCase gcbluc,
      UserPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerRequestsPresenter(gcbluc, preferences));
  }
}
