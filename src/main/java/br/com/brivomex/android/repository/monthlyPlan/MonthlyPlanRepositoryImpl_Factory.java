/*
 * Creates MonthlyPlanRepositoryImpl objects for Dagger from a UserPreferences provider and a
 * Firebase DatabaseReference provider. Both providers are stored at construction and only queried
 * inside get(), which forwards their current values to the static newInstance, so each get()
 * produces a new repository.
 */
package br.com.brivomex.android.repository.monthlyPlan;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthlyPlanRepositoryImpl_Factory implements Factory<MonthlyPlanRepositoryImpl> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DatabaseReference> databaseReferenceProvider;

  public MonthlyPlanRepositoryImpl_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.databaseReferenceProvider = databaseReferenceProvider;
  }

  /**
   * The argument order, preferences first and then the database reference, must match the
   * repository constructor signature used in newInstance.
   */
  @Override
  public MonthlyPlanRepositoryImpl get() {
    return newInstance(userPreferencesProvider.get(), databaseReferenceProvider.get());
  }

  public static MonthlyPlanRepositoryImpl_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DatabaseReference> databaseReferenceProvider) {
    return new MonthlyPlanRepositoryImpl_Factory(userPreferencesProvider, databaseReferenceProvider);
  }

  public static MonthlyPlanRepositoryImpl newInstance(UserPreferences userPreferences,
      DatabaseReference databaseReference) {
    return new MonthlyPlanRepositoryImpl(userPreferences, databaseReference);
  }
}
