/*
 * A Dagger factory that builds a KRegisterBankInteractor by calling the module's provideInteractor
 * with a repository and a thread executor taken from its providers. get fetches both inputs on
 * every call and builds a new result each time. The component shown elsewhere adds caching by
 * wrapping this factory in DoubleCheck.
 */
package br.com.brivomex.android.carRegister.kRegisterBank;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KRegisterBankModule_ProvideKRegisterCarPriceInteractorFactory implements Factory<KRegisterBankInteractor> {
  private final KRegisterBankModule module;

  private final Provider<RegisterCarBankRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public KRegisterBankModule_ProvideKRegisterCarPriceInteractorFactory(KRegisterBankModule module,
      Provider<RegisterCarBankRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public KRegisterBankInteractor get() {
    // Both providers are asked on each call, so whether the repository is shared depends on how
    // its provider was built.
    return provideInteractor(module, repositoryProvider.get(), threadExecutorProvider.get());
  }

  /**
   * create only stores the providers; nothing is requested from them until get runs.
   */
  public static KRegisterBankModule_ProvideKRegisterCarPriceInteractorFactory create(
      KRegisterBankModule module, Provider<RegisterCarBankRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new KRegisterBankModule_ProvideKRegisterCarPriceInteractorFactory(module, repositoryProvider, threadExecutorProvider);
  }

  /**
   * A static route for callers that already hold the instances. A null from the module throws
   * NullPointerException through checkNotNullFromProvides.
   */
  public static KRegisterBankInteractor provideInteractor(KRegisterBankModule instance,
      RegisterCarBankRepository repository, ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(repository, threadExecutor));
  }
}
