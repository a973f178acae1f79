/*
 * Produces a DriverLicenseOnboardingPresenter by resolving an interactor and a PostExecutionThread
 * from providers and passing them to the module's presenter method. get() delegates to the static
 * proxyProvidePresenter, which rejects a null result.
 */
package br.com.brivomex.android.driverLicenseOnboarding;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingPresenterFactory implements Factory<DriverLicenseOnboardingPresenter> {
  private final DriverLicenseOnboardingModule module;

  private final Provider<DriverLicenseOnboardingInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingPresenterFactory(
      DriverLicenseOnboardingModule module,
      Provider<DriverLicenseOnboardingInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DriverLicenseOnboardingPresenter get() {
    // The interactor is resolved before the post-execution thread. In the onboarding component,
    // that first call may build and cache the interactor, pulling the repository and executor from
    // the parent.
    return proxyProvidePresenter(module, interactorProvider.get(), postExecutionThreadProvider.get());
  }

  public static DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingPresenterFactory create(
      DriverLicenseOnboardingModule module,
      Provider<DriverLicenseOnboardingInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingPresenterFactory(module, interactorProvider, postExecutionThreadProvider);
  }

  /**
   * Usable with dependencies that are already built; a null from
   * provideDriverLicenseOnboardingPresenter raises NullPointerException instead of reaching the
   * activity.
   */
  public static DriverLicenseOnboardingPresenter proxyProvidePresenter(
      DriverLicenseOnboardingModule instance, DriverLicenseOnboardingInteractor interactor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.provideDriverLicenseOnboardingPresenter(interactor, postExecutionThread));
  }
}
