/*
 * Produces a DriverLicenseOnboardingInteractor by resolving an AppRepository and a ThreadExecutor
 * from their providers and passing them to the module's provider method. get() resolves both
 * dependencies on each call and delegates to the static proxyProvideInteractor. Any caching comes
 * from whatever wraps this factory, such as the DoubleCheck in the onboarding component.
 */
package br.com.brivomex.android.driverLicenseOnboarding;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingInteractorFactory implements Factory<DriverLicenseOnboardingInteractor> {
  private final DriverLicenseOnboardingModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * The constructor and create() only store references; nothing is resolved until get().
   */
  public DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingInteractorFactory(
      DriverLicenseOnboardingModule module, Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public DriverLicenseOnboardingInteractor get() {
    // No memoization here: every call resolves both providers and invokes the module method again.
    return proxyProvideInteractor(module, appRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingInteractorFactory create(
      DriverLicenseOnboardingModule module, Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingInteractorFactory(module, appRepositoryProvider, threadExecutorProvider);
  }

  /**
   * Static entry point that skips providers; it throws NullPointerException if the module method
   * returns null.
   */
  public static DriverLicenseOnboardingInteractor proxyProvideInteractor(
      DriverLicenseOnboardingModule instance, AppRepository appRepository,
      ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideDriverLicenseOnboardingInteractor(appRepository, threadExecutor));
  }
}
