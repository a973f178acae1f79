/*
 * Fills a PaymentActivity's presenter and user-preferences fields. An instance does this from the
 * two Providers it holds, while the static setters let DaggerPaymentComponent pass values it
 * resolves itself.
 */
package br.com.brivomex.android.payment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public PaymentActivity_MembersInjector(Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Each call asks both providers anew, so whether the activity gets a shared or a fresh
    // presenter depends entirely on the provider passed in.
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectPaymentPresenter(PaymentActivity instance, PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectUserPreferences(PaymentActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
