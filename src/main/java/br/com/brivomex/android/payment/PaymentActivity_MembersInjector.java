package br.com.brivomex.android.payment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

/**
 * Writes straight into PaymentActivity fields, so those fields must stay non-private and reachable
 * from this package.
 */
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  public static void injectPaymentPresenter(PaymentActivity instance, PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectUserPreferences(PaymentActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
