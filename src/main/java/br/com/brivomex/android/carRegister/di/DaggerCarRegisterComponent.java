/*
 * A Dagger component that injects a CarRegisterActivity with a tracker, user preferences and an
 * app repository, each taken from a BrivomexApplicationComponent. The Builder must receive that
 * parent component before build. Each inject call asks the parent again, and this class caches
 * none of the values.
 */
package br.com.brivomex.android.carRegister.di;

import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerCarRegisterComponent implements CarRegisterComponent {
  private final BrivomexApplicationComponent appComponent;

  private DaggerCarRegisterComponent(BrivomexApplicationComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CarRegisterActivity carRegisterActivity) {
    injectCarRegisterActivity(carRegisterActivity);
  }

  private CarRegisterActivity injectCarRegisterActivity(CarRegisterActivity instance) {
    // checkNotNullFromComponent throws if the parent returns null, so no injected field is set to
    // null.
    CarRegisterActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAltTracker()));
    CarRegisterActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
    CarRegisterActivity_MembersInjector.injectAppRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppRepository()));
    return instance;
  }

  public static final class Builder {
    private BrivomexApplicationComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(BrivomexApplicationComponent appComponent) {
      // Null is rejected here at once, not later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CarRegisterComponent build() {
      // Throws IllegalStateException if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, BrivomexApplicationComponent.class);
      return new DaggerCarRegisterComponent(appComponent);
    }
  }
}
