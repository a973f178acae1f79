/*
 * Creates a WalletInteractor by fetching a payment repository and a thread executor from their
 * providers and passing both to WalletModule.provideWalletInteractor. The factory caches nothing,
 * so each get calls the module again; DaggerWalletComponent wraps it in DoubleCheck to reuse one
 * result.
 */
package br.com.brivomex.android.wallet.di;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.wallet.WalletInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvideWalletInteractorFactory implements Factory<WalletInteractor> {
  private final WalletModule module;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public WalletModule_ProvideWalletInteractorFactory(WalletModule module,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public WalletInteractor get() {
    // Both dependencies are resolved at call time, so a failing parent lookup surfaces here rather
    // than when the factory is created.
    return provideWalletInteractor(module, paymentRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static WalletModule_ProvideWalletInteractorFactory create(WalletModule module,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new WalletModule_ProvideWalletInteractorFactory(module, paymentRepositoryProvider, threadExecutorProvider);
  }

  public static WalletInteractor provideWalletInteractor(WalletModule instance,
      PaymentRepository paymentRepository, ThreadExecutor threadExecutor) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideWalletInteractor(paymentRepository, threadExecutor));
  }
}
