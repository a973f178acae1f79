/*
 * Creates an EmergencyInteractor on demand by resolving an AppRepository and a ThreadExecutor from
 * their providers and passing them to EmergencyModule.provideEmergencyInteractor. It keeps no
 * instance itself, so DaggerEmergencyComponent wraps it in DoubleCheck to share one interactor.
 */
package br.com.brivomex.android.emergency;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyModule_ProvideEmergencyInteractorFactory implements Factory<EmergencyInteractor> {
  private final EmergencyModule module;
  private final Provider<AppRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;

  public EmergencyModule_ProvideEmergencyInteractorFactory(EmergencyModule module,
      Provider<AppRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  public static EmergencyModule_ProvideEmergencyInteractorFactory create(EmergencyModule module,
      Provider<AppRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider) {
    return new EmergencyModule_ProvideEmergencyInteractorFactory(module, repositoryProvider, executorProvider);
  }

  /**
   * Static so it can be called without a factory instance; a null return from the module method
   * throws here rather than reaching the presenter.
   */
  public static EmergencyInteractor provideEmergencyInteractor(EmergencyModule instance,
      AppRepository mRepository, ThreadExecutor mExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmergencyInteractor(mRepository, mExecutor));
  }

  @Override
  public EmergencyInteractor get() {
    // Both providers are resolved on every call, so uncached providers supply fresh dependencies
    // each time.
    return provideEmergencyInteractor(module, repositoryProvider.get(), executorProvider.get());
  }
}
