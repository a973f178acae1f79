/*
 * Produces a MeerkatRepository on each get() from the user preferences and service generator
 * supplied by its providers, via the module's createRepository. In the meerkat component it sits
 * at the bottom of the chain, below the interactor factory, and it keeps no instance between
 * calls.
 */
package br.com.brivomex.android.meerkat;

import br.com.brivomex.android.repository.meerkat.MeerkatRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeerkatModule_CreateRepositoryFactory implements Factory<MeerkatRepository> {
  private final MeerkatModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public MeerkatModule_CreateRepositoryFactory(MeerkatModule module,
      Provider<UserPreferences> userPreferencesProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public MeerkatRepository get() {
    // Both values are fetched anew on every call and passed to the module in this order.
    return createRepository(module, userPreferencesProvider.get(), serviceGeneratorProvider.get());
  }

  public static MeerkatModule_CreateRepositoryFactory create(MeerkatModule module,
      Provider<UserPreferences> userPreferencesProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new MeerkatModule_CreateRepositoryFactory(module, userPreferencesProvider, serviceGeneratorProvider);
  }

  public static MeerkatRepository createRepository(MeerkatModule instance,
      UserPreferences userPreferences, ServiceGenerator serviceGenerator) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.createRepository(userPreferences, serviceGenerator));
  }
}
