/*
 * Dagger Factory for AppBlockerLifecycleCallbacks: get pulls an AppRepository from its provider
 * and passes it, with the module, to the static provide method. That method calls
 * createAppBlockerLifecycleCallbacks and rejects a null result. Callers that already hold a
 * repository can call the static method directly.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.appblocker.AppBlockerLifecycleCallbacks;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrivomexApplicationModule_ProvideAppBlockerLifecycleCallbacksFactory implements Factory<AppBlockerLifecycleCallbacks> {
  private final BrivomexApplicationModule module;

  /**
   * Queried on every get, so each call uses whatever AppRepository the provider yields at that
   * moment.
   */
  private final Provider<AppRepository> repositoryProvider;

  public BrivomexApplicationModule_ProvideAppBlockerLifecycleCallbacksFactory(
      BrivomexApplicationModule module, Provider<AppRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppBlockerLifecycleCallbacks get() {
    // Each call builds a new AppBlockerLifecycleCallbacks, since this factory keeps no instance.
    return provideAppBlockerLifecycleCallbacks(module, repositoryProvider.get());
  }

  public static BrivomexApplicationModule_ProvideAppBlockerLifecycleCallbacksFactory create(
      BrivomexApplicationModule module, Provider<AppRepository> repositoryProvider) {
    return new BrivomexApplicationModule_ProvideAppBlockerLifecycleCallbacksFactory(module, repositoryProvider);
  }

  public static AppBlockerLifecycleCallbacks provideAppBlockerLifecycleCallbacks(
      BrivomexApplicationModule module, AppRepository appRepository) {
    return Preconditions.checkNotNullFromProvides(module.createAppBlockerLifecycleCallbacks(appRepository));
  }
}
