/*
 * Turns PaymentModule.providePaymentInteractor into a Factory. get() resolves the payment
 * repository, online booking repository and thread executor from their providers and passes them
 * to the module method. The static form lets callers that already hold the three values skip the
 * providers. DaggerPaymentComponent wraps this factory in DoubleCheck, which is what makes the
 * interactor single per component.
 */
package br.com.brivomex.android.payment.di;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.payment.PaymentInteractor;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvideWalletInteractorFactory implements Factory<PaymentInteractor> {
  private final PaymentModule module;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public PaymentModule_ProvideWalletInteractorFactory(
      PaymentModule module,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static PaymentModule_ProvideWalletInteractorFactory create(
      PaymentModule module,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new PaymentModule_ProvideWalletInteractorFactory(
        module, paymentRepositoryProvider, onlineBookingRepositoryProvider, threadExecutorProvider);
  }

  public static PaymentInteractor providePaymentInteractor(
          PaymentModule module,
          PaymentRepository paymentRepository,
          OnlineBookingRepository onlineBookingRepository,
          ThreadExecutor threadExecutor) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the presenter.
    return Preconditions.checkNotNullFromProvides(
            module.providePaymentInteractor(paymentRepository, onlineBookingRepository, threadExecutor));
  }

  @Override
  public PaymentInteractor get() {
    // Every call asks all three providers and the module again, so without an outer memoizing
    // wrapper each get() yields a new interactor.
    return providePaymentInteractor(module, this.paymentRepositoryProvider.get(),
        this.onlineBookingRepositoryProvider.get(), this.threadExecutorProvider.get());
  }
}
