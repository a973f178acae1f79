/*
 * Wraps PaymentModule.providePaymentPresenter as a Factory whose get() pulls the interactor and
 * post-execution thread from providers and hands them to the module. The static method does the
 * same for values already in hand.
 */
package br.com.brivomex.android.payment.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.payment.PaymentInteractor;
import br.com.brivomex.android.payment.PaymentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvideWalletPresenterFactory implements Factory<PaymentPresenter> {
  private final PaymentModule module;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_ProvideWalletPresenterFactory(
      PaymentModule module,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static PaymentModule_ProvideWalletPresenterFactory create(
      PaymentModule module,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentModule_ProvideWalletPresenterFactory(
        module, paymentInteractorProvider, postExecutionThreadProvider);
  }

  public static PaymentPresenter providePaymentPresenter(
          PaymentModule module,
          PaymentInteractor paymentInteractor,
          PostExecutionThread postExecutionThread) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // presenter.
    return Preconditions
        .checkNotNullFromProvides(module.providePaymentPresenter(paymentInteractor, postExecutionThread));
  }

  @Override
  public PaymentPresenter get() {
    // The interactor provider is read on each call. In DaggerPaymentComponent that provider is
    // memoized, so repeated calls pass the same interactor even though this factory itself caches
    // nothing.
    return providePaymentPresenter(module, this.paymentInteractorProvider.get(),
        this.postExecutionThreadProvider.get());
  }
}
