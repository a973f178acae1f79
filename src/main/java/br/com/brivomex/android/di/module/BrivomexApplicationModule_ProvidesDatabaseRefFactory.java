/*
 * Dagger Factory for the Firebase database reference: get delegates to provideDatabaseRef, which
 * calls createDatabaseReference and checks that the result is non-null. It takes no dependencies,
 * and each call asks FirebaseDatabase again for the "mobile_db" reference.
 */
package br.com.brivomex.android.di.module;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrivomexApplicationModule_ProvidesDatabaseRefFactory implements Factory<DatabaseReference> {
  private final BrivomexApplicationModule module;

  public BrivomexApplicationModule_ProvidesDatabaseRefFactory(BrivomexApplicationModule module) {
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    return provideDatabaseRef(module);
  }

  public static BrivomexApplicationModule_ProvidesDatabaseRefFactory create(
      BrivomexApplicationModule module) {
    return new BrivomexApplicationModule_ProvidesDatabaseRefFactory(module);
  }

  public static DatabaseReference provideDatabaseRef(BrivomexApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.createDatabaseReference());
  }
}
