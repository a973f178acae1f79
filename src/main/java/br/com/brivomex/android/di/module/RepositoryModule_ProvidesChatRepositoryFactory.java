/*
 * Supplies a ChatRepository: get resolves a ServiceGenerator, and
 * RepositoryModule.createChatRepository wraps it in a new CloudChatRepository, which is then
 * null-checked. Building the factory through create or the constructor only stores the module and
 * the provider. Nothing is resolved until get runs.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.chat.ChatRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesChatRepositoryFactory
    implements Factory<ChatRepository> {
  private final RepositoryModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public RepositoryModule_ProvidesChatRepositoryFactory(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public ChatRepository get() {
    // The provider is consulted lazily here, so a ServiceGenerator that cannot be obtained fails
    // at the first get rather than when the factory is made.
    return proxyCreateChatRepository(module, serviceGeneratorProvider.get());
  }

  public static RepositoryModule_ProvidesChatRepositoryFactory create(
      RepositoryModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new RepositoryModule_ProvidesChatRepositoryFactory(module, serviceGeneratorProvider);
  }

  /** Proxies {@link RepositoryModule#createChatRepository(ServiceGenerator)}. */
  public static ChatRepository proxyCreateChatRepository(
      RepositoryModule instance, ServiceGenerator serviceGenerator) {
    ChatRepository repository = instance.createChatRepository(serviceGenerator);
    // Turns a null from the module into a NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
