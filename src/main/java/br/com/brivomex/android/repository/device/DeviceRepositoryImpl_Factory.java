/*
 * Dagger factory that creates a DeviceRepositoryImpl from an Application provider. get reads the
 * provider on each call and passes it to newInstance, which builds a new repository every time.
 */
package br.com.brivomex.android.repository.device;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  public DeviceRepositoryImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // The provider is read per call, so every get returns a fresh DeviceRepositoryImpl.
    return newInstance(applicationProvider.get());
  }

  public static DeviceRepositoryImpl_Factory create(Provider<Application> applicationProvider) {
    return new DeviceRepositoryImpl_Factory(applicationProvider);
  }

  public static DeviceRepositoryImpl newInstance(Application application) {
    return new DeviceRepositoryImpl(application);
  }
}
