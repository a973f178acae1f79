/*
 * A Dagger factory that builds a RegisterCarBankRepository by passing user preferences and a
 * service generator to the module's provideRepository. get pulls both inputs from their providers
 * on each call, and this class caches nothing. The component wraps the factory in DoubleCheck so
 * that one repository is shared downstream.
 */
package br.com.brivomex.android.carRegister.kRegisterBank;

import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KRegisterBankModule_ProvideRegisterCarBankRepositoryFactory implements Factory<RegisterCarBankRepository> {
  private final KRegisterBankModule module;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public KRegisterBankModule_ProvideRegisterCarBankRepositoryFactory(KRegisterBankModule module,
      Provider<UserPreferences> preferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public RegisterCarBankRepository get() {
    // Both inputs are read from their providers on each call; in the component above, both
    // providers forward straight to the parent component.
    return provideRepository(module, preferencesProvider.get(), serviceGeneratorProvider.get());
  }

  /**
   * create only stores the providers; building waits until get is called.
   */
  public static KRegisterBankModule_ProvideRegisterCarBankRepositoryFactory create(
      KRegisterBankModule module, Provider<UserPreferences> preferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new KRegisterBankModule_ProvideRegisterCarBankRepositoryFactory(module, preferencesProvider, serviceGeneratorProvider);
  }

  /**
   * A static route for callers that already hold the inputs. A null repository from the module
   * throws NullPointerException through checkNotNullFromProvides.
   */
  public static RegisterCarBankRepository provideRepository(KRegisterBankModule instance,
      UserPreferences preferences, ServiceGenerator serviceGenerator) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(preferences, serviceGenerator));
  }
}
