/*
 * Produces a DriverLicensePresenter by resolving the upload and add use cases from their providers
 * and handing them to the module's provideDriverLicensePresenter. get() delegates to the static
 * proxyProvidePresenter, which holds the module call and the null check.
 */
package br.com.brivomex.android.driverLicenseRegister.di;

import br.com.brivomex.android.domain.interactor.AddDriverLicenseUseCase;
import br.com.brivomex.android.domain.interactor.UploadDriverLicenseImageUseCase;
import br.com.brivomex.android.driverLicenseRegister.presenter.DriverLicensePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverLicenseRegisterModule_ProvidesDriverLicensePresenterFactory implements Factory<DriverLicensePresenter> {
  private final DriverLicenseRegisterModule module;

  private final Provider<UploadDriverLicenseImageUseCase> uploadUseCaseProvider;

  private final Provider<AddDriverLicenseUseCase> addUseCaseProvider;

  public DriverLicenseRegisterModule_ProvidesDriverLicensePresenterFactory(
      DriverLicenseRegisterModule module,
      Provider<UploadDriverLicenseImageUseCase> uploadUseCaseProvider,
      Provider<AddDriverLicenseUseCase> addUseCaseProvider) {
    this.module = module;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.addUseCaseProvider = addUseCaseProvider;
  }

  @Override
  public DriverLicensePresenter get() {
    // The upload use case is resolved before the add use case. In the register component both
    // providers are cached, so the first call here creates each use case and later calls reuse
    // them.
    return proxyProvidePresenter(module, uploadUseCaseProvider.get(), addUseCaseProvider.get());
  }

  public static DriverLicenseRegisterModule_ProvidesDriverLicensePresenterFactory create(
      DriverLicenseRegisterModule module,
      Provider<UploadDriverLicenseImageUseCase> uploadUseCaseProvider,
      Provider<AddDriverLicenseUseCase> addUseCaseProvider) {
    return new DriverLicenseRegisterModule_ProvidesDriverLicensePresenterFactory(module, uploadUseCaseProvider, addUseCaseProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static DriverLicensePresenter proxyProvidePresenter(
      DriverLicenseRegisterModule instance, UploadDriverLicenseImageUseCase uploadUseCase,
      AddDriverLicenseUseCase addUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDriverLicensePresenter(uploadUseCase, addUseCase));
  }
}
