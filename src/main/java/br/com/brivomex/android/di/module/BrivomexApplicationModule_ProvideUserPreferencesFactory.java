/*
 * Dagger Factory for UserPreferences: get takes a SharedPreferences from its provider, and
 * provideUserPreferences wraps it through createUserPreferences, throwing via
 * checkNotNullFromProvides if the result is null. Each get creates a new UserPreferencesImpl, so
 * callers share only the SharedPreferences underneath, and only when the provider returns the same
 * one.
 */
package br.com.brivomex.android.di.module;

import android.content.SharedPreferences;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrivomexApplicationModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  private final BrivomexApplicationModule module;

  /**
   * Supplies the store that each new UserPreferences reads and writes.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public BrivomexApplicationModule_ProvideUserPreferencesFactory(BrivomexApplicationModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserPreferences get() {
    return provideUserPreferences(module, preferencesProvider.get());
  }

  public static BrivomexApplicationModule_ProvideUserPreferencesFactory create(
      BrivomexApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    return new BrivomexApplicationModule_ProvideUserPreferencesFactory(module, preferencesProvider);
  }

  public static UserPreferences provideUserPreferences(BrivomexApplicationModule module,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.createUserPreferences(sharedPreferences));
  }
}
