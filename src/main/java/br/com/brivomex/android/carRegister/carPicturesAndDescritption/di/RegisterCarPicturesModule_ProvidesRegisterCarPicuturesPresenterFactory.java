/*
 * Supplies a RegisterCarPicturesPresenter by pulling the three use cases from their providers and
 * handing them to RegisterCarPicturesModule.providePresenter. The constructor and create only
 * store the module and the providers, and nothing is built until get(). The factory keeps no
 * result, so each get() calls the module again. The component wraps it in DoubleCheck to get a
 * single shared presenter.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter.RegisterCarPicturesPresenter;
import br.com.brivomex.android.domain.interactor.SaveCarDescritptionUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarPicturesMetadataUseCase;
import br.com.brivomex.android.domain.interactor.UploadCarImageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterCarPicturesModule_ProvidesRegisterCarPicuturesPresenterFactory implements Factory<RegisterCarPicturesPresenter> {
  private final RegisterCarPicturesModule module;

  private final Provider<UploadCarImageUseCase> uploadCarImageUseCaseProvider;

  private final Provider<SaveCarPicturesMetadataUseCase> saveCarPicturesMetadataUseCaseProvider;

  private final Provider<SaveCarDescritptionUseCase> saveCarDescritptionUseCaseProvider;

  public RegisterCarPicturesModule_ProvidesRegisterCarPicuturesPresenterFactory(RegisterCarPicturesModule module, Provider<UploadCarImageUseCase> uploadCarImageUseCaseProvider, Provider<SaveCarPicturesMetadataUseCase> saveCarPicturesMetadataUseCaseProvider, Provider<SaveCarDescritptionUseCase> saveCarDescritptionUseCaseProvider) {
    this.module = module;
    this.uploadCarImageUseCaseProvider = uploadCarImageUseCaseProvider;
    this.saveCarPicturesMetadataUseCaseProvider = saveCarPicturesMetadataUseCaseProvider;
    this.saveCarDescritptionUseCaseProvider = saveCarDescritptionUseCaseProvider;
  }

  /**
   * Static entry used by the component's initialize; it does the same as the constructor.
   */
  public static RegisterCarPicturesModule_ProvidesRegisterCarPicuturesPresenterFactory create(RegisterCarPicturesModule module, Provider<UploadCarImageUseCase> uploadCarImageUseCaseProvider, Provider<SaveCarPicturesMetadataUseCase> saveCarPicturesMetadataUseCaseProvider, Provider<SaveCarDescritptionUseCase> saveCarDescritptionUseCaseProvider) {
    return new RegisterCarPicturesModule_ProvidesRegisterCarPicuturesPresenterFactory(module, uploadCarImageUseCaseProvider, saveCarPicturesMetadataUseCaseProvider, saveCarDescritptionUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the use cases run the module method directly. Arguments go in
   * upload, metadata, description order, as providePresenter declares them.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static RegisterCarPicturesPresenter proxyProvidePresenter(RegisterCarPicturesModule instance, UploadCarImageUseCase uploadCarImageUseCase, SaveCarPicturesMetadataUseCase saveCarPicturesMetadataUseCase, SaveCarDescritptionUseCase saveCarDescritptionUseCase) {
    return (RegisterCarPicturesPresenter) Preconditions.checkNotNullFromProvides(instance.providePresenter(uploadCarImageUseCase, saveCarPicturesMetadataUseCase, saveCarDescritptionUseCase));
  }

  /**
   * Resolves the providers at call time, upload then metadata then description. If one of them
   * throws, the exception propagates and no presenter is built.
   */
  @Override
  public RegisterCarPicturesPresenter get() {
    return proxyProvidePresenter(module, uploadCarImageUseCaseProvider.get(), saveCarPicturesMetadataUseCaseProvider.get(), saveCarDescritptionUseCaseProvider.get());
  }
}
