package br.com.brivomex.android.di.module;

import br.com.brivomex.android.service.api.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger Factory for ServiceGenerator: get pulls a Retrofit.Builder, an Environment, a base URL
 * and a token from four providers. provideServiceGenerator then forwards them to
 * HttpServiceModule.createServiceGenerator and throws if the result is null. The base URL and the
 * token are both Strings, so only their position tells them apart: the third argument is the base
 * URL and the fourth is the token.
 */
public final class HttpServiceModule_ProvideServiceGeneratorFactory implements Factory<ServiceGenerator> {
  private final HttpServiceModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<ServiceGenerator.Environment> environmentProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<String> tokenProvider;

  /**
   * Swapping baseUrlProvider and tokenProvider in a call still compiles, because both are
   * Provider<String>, so the argument order must match this signature.
   */
  public HttpServiceModule_ProvideServiceGeneratorFactory(HttpServiceModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<ServiceGenerator.Environment> environmentProvider, Provider<String> baseUrlProvider,
      Provider<String> tokenProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.environmentProvider = environmentProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ServiceGenerator get() {
    // The values are read in the order builder, environment, base URL, token on every call, so a
    // change in any provided value reaches the next ServiceGenerator.
    return provideServiceGenerator(module, retrofitBuilderProvider.get(), environmentProvider.get(), baseUrlProvider.get(), tokenProvider.get());
  }

  public static HttpServiceModule_ProvideServiceGeneratorFactory create(HttpServiceModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<ServiceGenerator.Environment> environmentProvider, Provider<String> baseUrlProvider,
      Provider<String> tokenProvider) {
    return new HttpServiceModule_ProvideServiceGeneratorFactory(module, retrofitBuilderProvider, environmentProvider, baseUrlProvider, tokenProvider);
  }

  public static ServiceGenerator provideServiceGenerator(HttpServiceModule module,
      Retrofit.Builder retrofitBuilder, ServiceGenerator.Environment environment, String baseUrl,
      String token) {
    return Preconditions.checkNotNullFromProvides(module.createServiceGenerator(retrofitBuilder, environment, baseUrl, token));
  }
}
