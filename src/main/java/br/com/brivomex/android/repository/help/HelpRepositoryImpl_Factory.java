/*
 * Dagger factory for HelpRepositoryImpl, whose only dependency is the Application: get() pulls the
 * Application from its provider on every call and passes it to the static newInstance, which
 * constructs a new repository each time.
 */
package br.com.brivomex.android.repository.help;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpRepositoryImpl_Factory implements Factory<HelpRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  public HelpRepositoryImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HelpRepositoryImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static HelpRepositoryImpl_Factory create(Provider<Application> applicationProvider) {
    return new HelpRepositoryImpl_Factory(applicationProvider);
  }

  public static HelpRepositoryImpl newInstance(Application application) {
    return new HelpRepositoryImpl(application);
  }
}
