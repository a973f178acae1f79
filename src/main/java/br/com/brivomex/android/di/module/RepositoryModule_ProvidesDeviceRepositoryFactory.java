/*
 * Supplies DeviceRepository by passing the DeviceRepositoryImpl from its provider through
 * RepositoryModule.createDeviceRepository, which returns it unchanged. The factory therefore adds
 * only a null check. How many DeviceRepositoryImpl objects exist is up to the provider.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.device.DeviceRepository;
import br.com.brivomex.android.repository.device.DeviceRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDeviceRepositoryFactory
    implements Factory<DeviceRepository> {
  private final RepositoryModule module;

  private final Provider<DeviceRepositoryImpl> deviceRepositoryProvider;

  public RepositoryModule_ProvidesDeviceRepositoryFactory(
      RepositoryModule module, Provider<DeviceRepositoryImpl> deviceRepositoryProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceRepository get() {
    return proxyCreateDeviceRepository(module, deviceRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesDeviceRepositoryFactory create(
      RepositoryModule module, Provider<DeviceRepositoryImpl> deviceRepositoryProvider) {
    return new RepositoryModule_ProvidesDeviceRepositoryFactory(
        module, deviceRepositoryProvider);
  }

  public static DeviceRepository proxyCreateDeviceRepository(
      RepositoryModule instance, DeviceRepositoryImpl deviceRepository) {
    // The call's result is not used: because the module returns the same object, the provided
    // instance is what gets checked and returned.
    instance.createDeviceRepository(deviceRepository);
    Preconditions.checkNotNullFromProvides(deviceRepository);
    return deviceRepository;
  }
}
