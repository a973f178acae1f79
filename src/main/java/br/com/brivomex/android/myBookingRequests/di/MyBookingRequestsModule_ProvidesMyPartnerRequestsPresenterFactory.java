/*
 * Builds a MyPartnerRequestsPresenter by calling
 * MyBookingRequestsModule.providePartnerRequestsPresenter with the partner list use case and user
 * preferences taken from providers at get() time. Single-instance behaviour comes from the
 * component's DoubleCheck wrapper, not from this class.
 */
package br.com.brivomex.android.myBookingRequests.di;

import br.com.brivomex.android.domain.interactor.GetPartnerBookingListUseCase;
import br.com.brivomex.android.myBookingRequests.presenter.MyPartnerRequestsPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBookingRequestsModule_ProvidesMyPartnerRequestsPresenterFactory
    implements Factory<MyPartnerRequestsPresenter> {
  private final MyBookingRequestsModule module;

  private final Provider<GetPartnerBookingListUseCase> partnerBookingListUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public MyBookingRequestsModule_ProvidesMyPartnerRequestsPresenterFactory(
      MyBookingRequestsModule module,
      Provider<GetPartnerBookingListUseCase> partnerBookingListUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.partnerBookingListUseCaseProvider = partnerBookingListUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public MyPartnerRequestsPresenter get() {
    // The use-case provider passed in is itself memoized in the component, so every presenter
    // built here would share one partner use case.
    return proxyProvidePartnerRequestsPresenter(
        module, partnerBookingListUseCaseProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Stores references only; nothing is read or built until get().
   */
  public static MyBookingRequestsModule_ProvidesMyPartnerRequestsPresenterFactory create(
      MyBookingRequestsModule module,
      Provider<GetPartnerBookingListUseCase> partnerBookingListUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new MyBookingRequestsModule_ProvidesMyPartnerRequestsPresenterFactory(
        module, partnerBookingListUseCaseProvider, userPreferencesProvider);
  }

  /**
   * Usable without a factory instance; a null presenter from the module throws a
   * NullPointerException here.
   */
  public static MyPartnerRequestsPresenter proxyProvidePartnerRequestsPresenter(
      MyBookingRequestsModule instance,
      GetPartnerBookingListUseCase gpbluc,
      UserPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providePartnerRequestsPresenter(gpbluc, preferences));
  }
}
