/*
 * Dagger Factory for the OkHttpClient: get fetches the authentication interceptor from its
 * provider, and provideOkHttpClient passes it to HttpServiceModule.createOkHttpClient, throwing
 * via checkNotNullFromProvides if that returns null. How the interceptor is attached is decided by
 * that module method.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.auth.BrivomexOkHttpAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpServiceModule module;

  private final Provider<BrivomexOkHttpAuthenticationInterceptor> interceptorProvider;

  public HttpServiceModule_ProvideOkHttpClientFactory(HttpServiceModule module,
      Provider<BrivomexOkHttpAuthenticationInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // No client is stored here, so every get asks for an interceptor again and calls
    // createOkHttpClient again.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static HttpServiceModule_ProvideOkHttpClientFactory create(HttpServiceModule module,
      Provider<BrivomexOkHttpAuthenticationInterceptor> interceptorProvider) {
    return new HttpServiceModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpServiceModule module,
      BrivomexOkHttpAuthenticationInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(module.createOkHttpClient(interceptor));
  }
}
