/*
 * Builds FavoriteRepositoryImpl instances for Dagger from three providers: an Application,
 * UserPreferences and a Firebase DatabaseReference. The instance method get() resolves each
 * provider at call time and hands the values to the static newInstance, which calls the
 * constructor, so every get() call yields a new repository.
 */
package br.com.brivomex.android.repository.favorite;

import android.app.Application;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteRepositoryImpl_Factory implements Factory<FavoriteRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DatabaseReference> databaseReferenceProvider;

  public FavoriteRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.databaseReferenceProvider = databaseReferenceProvider;
  }

  /**
   * Providers are read in constructor-argument order, and each call builds a fresh object from
   * whatever the providers return at that moment.
   */
  @Override
  public FavoriteRepositoryImpl get() {
    return newInstance(applicationProvider.get(), userPreferencesProvider.get(), databaseReferenceProvider.get());
  }

  public static FavoriteRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    return new FavoriteRepositoryImpl_Factory(applicationProvider, userPreferencesProvider, databaseReferenceProvider);
  }

  /**
   * Lets callers that already hold the three values skip the providers entirely.
   */
  public static FavoriteRepositoryImpl newInstance(Application application,
      UserPreferences userPreferences, DatabaseReference databaseReference) {
    return new FavoriteRepositoryImpl(application, userPreferences, databaseReference);
  }
}
