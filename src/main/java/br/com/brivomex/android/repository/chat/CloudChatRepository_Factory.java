/*
 * Dagger factory for CloudChatRepository with a single dependency, the ServiceGenerator. get reads
 * the provider at call time and passes the value to newInstance, which constructs a new repository
 * on every call.
 */
package br.com.brivomex.android.repository.chat;

import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudChatRepository_Factory implements Factory<CloudChatRepository> {
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public CloudChatRepository_Factory(Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public CloudChatRepository get() {
    // The provider is read here and not in the constructor, so each get sees the provider's
    // current value.
    return newInstance(serviceGeneratorProvider.get());
  }

  public static CloudChatRepository_Factory create(
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new CloudChatRepository_Factory(serviceGeneratorProvider);
  }

  public static CloudChatRepository newInstance(ServiceGenerator serviceGenerator) {
    return new CloudChatRepository(serviceGenerator);
  }
}
