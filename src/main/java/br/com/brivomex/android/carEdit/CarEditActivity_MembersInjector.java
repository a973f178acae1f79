/*
 * Assigns CarEditActivity's sharedPreferences field. injectMembers fetches a value from the
 * provider on every call, while the static method lets a component pass in an instance it already
 * holds.
 */
package br.com.brivomex.android.carEdit;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarEditActivity_MembersInjector implements MembersInjector<CarEditActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CarEditActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(CarEditActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      CarEditActivity instance, SharedPreferences sharedPreferences) {
    // The instance must not be null; the assignment overwrites any earlier value.
    instance.sharedPreferences = sharedPreferences;
  }
}
