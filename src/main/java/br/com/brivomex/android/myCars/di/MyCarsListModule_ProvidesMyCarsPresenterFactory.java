/*
 * Builds a MyCarsPresenter by reading the user preferences and the car list use case from their
 * providers and passing them to MyCarsListModule. create gives the component an instance to wrap
 * in its caching provider. The static provideMyCarsPresenter handles the direct call and the null
 * check.
 */
package br.com.brivomex.android.myCars.di;

import br.com.brivomex.android.domain.interactor.GetCarListUseCase;
import br.com.brivomex.android.myCars.presenter.MyCarsPresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCarsListModule_ProvidesMyCarsPresenterFactory implements Factory<MyCarsPresenter> {
  private final MyCarsListModule module;

  private final Provider<UserPreferences> preferencesProvider;

  /**
   * Provider of the GetCarListUseCase passed to the presenter; in the component it is the cached
   * use case provider.
   */
  private final Provider<GetCarListUseCase> gcluc;

  public MyCarsListModule_ProvidesMyCarsPresenterFactory(
      MyCarsListModule module,
      Provider<UserPreferences> preferencesProvider,
      Provider<GetCarListUseCase> gcluc) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.gcluc = gcluc;
  }

  @Override
  public MyCarsPresenter get() {
    // The use case provider is read on every call, so the presenter gets whatever instance that
    // provider returns.
    return provideMyCarsPresenter(module, preferencesProvider.get(), gcluc.get());
  }

  public static MyCarsListModule_ProvidesMyCarsPresenterFactory create(
      MyCarsListModule module,
      Provider<UserPreferences> preferencesProvider,
      Provider<GetCarListUseCase> gcluc) {
    return new MyCarsListModule_ProvidesMyCarsPresenterFactory(
        module, preferencesProvider, gcluc);
  }

  public static MyCarsPresenter provideMyCarsPresenter(
      MyCarsListModule module, UserPreferences preferences, GetCarListUseCase gcluc) {
    // Throws if the module returns null, so a null presenter is never handed to the fragment.
    return Preconditions.checkNotNullFromProvides(
        module.provideMyCarsPresenter(preferences, gcluc));
  }
}
