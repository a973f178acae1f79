/*
 * Dagger Factory for SharedPreferences: get asks the Application provider, and
 * provideSharedPreferences passes that Application to createSharedPreferences, throwing if the
 * result is null. The module method uses this argument rather than its own field, so the
 * preferences come from whichever Application the provider supplies. Every get repeats the lookup
 * of the default preferences file.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrivomexApplicationModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final BrivomexApplicationModule module;

  private final Provider<Application> applicationProvider;

  public BrivomexApplicationModule_ProvidesSharedPreferencesFactory(BrivomexApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static BrivomexApplicationModule_ProvidesSharedPreferencesFactory create(
      BrivomexApplicationModule module, Provider<Application> applicationProvider) {
    return new BrivomexApplicationModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(BrivomexApplicationModule module,
      Application application) {
    return Preconditions.checkNotNullFromProvides(module.createSharedPreferences(application));
  }
}
