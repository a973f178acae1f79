/*
 * Adapts UserRegisterModule.providesUserRegisterPresenter to the Provider interface. It takes its
 * two inputs from providers that the component has already memoized. As a result, the presenter
 * always receives the shared create-user and upload-image use cases, not new copies.
 */
package br.com.brivomex.android.userRegister.di;

import br.com.brivomex.android.domain.interactor.CreateUserUseCase;
import br.com.brivomex.android.domain.interactor.UploadProfileImageUseCase;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRegisterModule_ProvidesUserRegisterPresenterFactory implements Factory<UserRegisterPresenter> {
  private final UserRegisterModule module;

  /**
   * In the component this provider is the DoubleCheck-wrapped create-user factory, so get returns
   * the same use case each time.
   */
  private final Provider<CreateUserUseCase> createUserUseCaseProvider;

  private final Provider<UploadProfileImageUseCase> uploadProfileImageUseCaseProvider;

  public UserRegisterModule_ProvidesUserRegisterPresenterFactory(UserRegisterModule module,
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<UploadProfileImageUseCase> uploadProfileImageUseCaseProvider) {
    this.module = module;
    this.createUserUseCaseProvider = createUserUseCaseProvider;
    this.uploadProfileImageUseCaseProvider = uploadProfileImageUseCaseProvider;
  }

  @Override
  public UserRegisterPresenter get() {
    // Each get asks the module for a new presenter; sharing comes only from the component wrapping
    // this factory in DoubleCheck.
    return provideUserRegisterPresenter(module, createUserUseCaseProvider.get(), uploadProfileImageUseCaseProvider.get());
  }

  public static UserRegisterModule_ProvidesUserRegisterPresenterFactory create(UserRegisterModule module,
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<UploadProfileImageUseCase> uploadProfileImageUseCaseProvider) {
    return new UserRegisterModule_ProvidesUserRegisterPresenterFactory(module, createUserUseCaseProvider, uploadProfileImageUseCaseProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so injection
   * never sets a null presenter.
   */
  public static UserRegisterPresenter provideUserRegisterPresenter(UserRegisterModule module,
      CreateUserUseCase createUserUseCase, UploadProfileImageUseCase uploadProfileImageUseCase) {
    UserRegisterPresenter presenter = module.providesUserRegisterPresenter(createUserUseCase, uploadProfileImageUseCase);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
