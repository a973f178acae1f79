/*
 * Dagger factory that builds a UserPropertiesRepositoryImpl from three injected providers. It
 * keeps the providers passed to create or the constructor. On each get() it pulls a current value
 * from each provider and passes them to newInstance, which calls the repository constructor
 * directly. Callers without providers, such as tests or other generated code, can call newInstance
 * themselves with ready-made dependencies.
 */
package br.com.brivomex.android.repository.userProperties;

import br.com.brivomex.android.repository.device.DeviceRepository;
import br.com.brivomex.android.service.UserPropertiesService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPropertiesRepositoryImpl_Factory
    implements Factory<UserPropertiesRepositoryImpl> {
  /**
   * The three providers are stored unresolved, so no dependency is fetched until get() is called.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<UserPropertiesService> userPropertiesServiceProvider;

  public UserPropertiesRepositoryImpl_Factory(
      Provider<UserPreferences> preferencesProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserPropertiesService> userPropertiesServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userPropertiesServiceProvider = userPropertiesServiceProvider;
  }

  @Override
  public UserPropertiesRepositoryImpl get() {
    // Arguments are passed in the same order as the repository constructor: preferences, device
    // repository, then the user-properties service.
    return newInstance(
        preferencesProvider.get(),
        deviceRepositoryProvider.get(),
        userPropertiesServiceProvider.get());
  }

  public static UserPropertiesRepositoryImpl_Factory create(
      Provider<UserPreferences> preferencesProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserPropertiesService> userPropertiesServiceProvider) {
    return new UserPropertiesRepositoryImpl_Factory(
        preferencesProvider, deviceRepositoryProvider, userPropertiesServiceProvider);
  }

  public static UserPropertiesRepositoryImpl newInstance(
      UserPreferences preferences,
      DeviceRepository deviceRepository,
      UserPropertiesService userPropertiesService) {
    return new UserPropertiesRepositoryImpl(
        preferences, deviceRepository, userPropertiesService);
  }
}
