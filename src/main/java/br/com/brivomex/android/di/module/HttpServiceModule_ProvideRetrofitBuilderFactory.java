package br.com.brivomex.android.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger Factory for a Retrofit.Builder: get pulls a Gson and then an OkHttpClient from their
 * providers, and provideRetrofitBuilder passes both to HttpServiceModule.createRetrofitBuilder,
 * rejecting a null result. The returned Builder's converter and client come from whatever those
 * two providers supply on that call.
 */
public final class HttpServiceModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpServiceModule_ProvideRetrofitBuilderFactory(HttpServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Both dependencies are fetched again on each call, so unless those providers are scoped, each
    // Builder can carry its own Gson and client.
    return provideRetrofitBuilder(module, gsonProvider.get(), clientProvider.get());
  }

  public static HttpServiceModule_ProvideRetrofitBuilderFactory create(HttpServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpServiceModule_ProvideRetrofitBuilderFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(HttpServiceModule module, Gson gson,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.createRetrofitBuilder(gson, client));
  }
}
