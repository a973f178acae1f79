/*
 * Dagger Factory for RegisterPreferences: get takes a SharedPreferences from its provider, and
 * provideRegisterPreferences wraps it through createRegisterPreferences, throwing if the module
 * returns null. Each get creates a new RegisterPreferencesImpl, so callers share only the
 * SharedPreferences underneath, and only when the provider returns the same one.
 */
package br.com.brivomex.android.di.module;

import android.content.SharedPreferences;

import br.com.brivomex.android.sharedpreferences.RegisterPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrivomexApplicationModule_ProvideRegisterPreferencesFactory implements Factory<RegisterPreferences> {
  private final BrivomexApplicationModule module;

  /**
   * Supplies the store that the new RegisterPreferences reads and writes.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public BrivomexApplicationModule_ProvideRegisterPreferencesFactory(BrivomexApplicationModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterPreferences get() {
    return provideRegisterPreferences(module, preferencesProvider.get());
  }

  public static BrivomexApplicationModule_ProvideRegisterPreferencesFactory create(
      BrivomexApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    return new BrivomexApplicationModule_ProvideRegisterPreferencesFactory(module, preferencesProvider);
  }

  public static RegisterPreferences provideRegisterPreferences(BrivomexApplicationModule module,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.createRegisterPreferences(sharedPreferences));
  }
}
