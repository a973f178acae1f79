/*
 * Builds an AppRepository for Dagger. get pulls a ServiceGenerator and a FirebaseRemoteConfig from
 * their providers, passes both to RepositoryModule.createAppRepository and rejects a null result.
 * The static create method and the constructor wire the same three collaborators. The static proxy
 * lets the module method be invoked with plain arguments instead of providers.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesAppRepositoryFactory implements Factory<AppRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RepositoryModule_ProvidesAppRepositoryFactory(
      RepositoryModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public AppRepository get() {
    // Providers are queried on every call, and the module builds a new AppRepositoryImpl each
    // time, so callers wanting one shared instance must keep the result.
    return proxyCreateAppRepository(
        module, serviceGeneratorProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static RepositoryModule_ProvidesAppRepositoryFactory create(
      RepositoryModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RepositoryModule_ProvidesAppRepositoryFactory(
        module, serviceGeneratorProvider, firebaseRemoteConfigProvider);
  }

  /** Proxies {@link RepositoryModule#createAppRepository(ServiceGenerator, FirebaseRemoteConfig)}. */
  public static AppRepository proxyCreateAppRepository(
      RepositoryModule instance,
      ServiceGenerator serviceGenerator,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    AppRepository repository = instance.createAppRepository(serviceGenerator, firebaseRemoteConfig);
    // Throws NullPointerException if the module ever returns null, so consumers never see a null
    // AppRepository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
