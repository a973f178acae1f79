/*
 * Gives ToBookFragment its four dependencies, read one at a time from the application component. A
 * caller first passes a non-null application component to the Builder and calls build. Each later
 * inject call then sets the visit tracker, the event tracker, the user preferences and the app
 * repository through the fragment's members injector.
 */
package br.com.brivomex.android.toBook.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.toBook.ui.fragment.ToBookFragment;
import br.com.brivomex.android.toBook.ui.fragment.ToBookFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Fills ToBookFragment from a required BrivomexApplicationComponent. It holds no scoped state, so
 * each inject call asks the parent component again.
 */
public final class DaggerToBookComponent implements ToBookComponent {
  /**
   * Set once from the Builder and read again on every inject call.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerToBookComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ToBookFragment fragment) {
    // Delegates so that all injection steps sit in one method, which returns the same fragment it
    // was given.
    injectToBookFragment(fragment);
  }

  /**
   * Each getter result goes through checkNotNull, so a null from the parent stops injection at
   * that field with a NullPointerException. Setters that already ran stay applied, which can leave
   * the fragment partly filled.
   */
  private ToBookFragment injectToBookFragment(ToBookFragment instance) {
    // The visit tracker comes from getAltTracker and the event tracker from getTracker.
    ToBookFragment_MembersInjector.setVisitTracker(instance, Preconditions.checkNotNull(applicationComponent.getAltTracker(), "Cannot return null from a non-@Nullable component method"));
    ToBookFragment_MembersInjector.setEventTracker(instance, Preconditions.checkNotNull(applicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    ToBookFragment_MembersInjector.setUserPreferences(instance, Preconditions.checkNotNull(applicationComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ToBookFragment_MembersInjector.setAppRepository(instance, Preconditions.checkNotNull(applicationComponent.getAppRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      // Rejects null at once, so the error points at this call and not at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ToBookComponent build() {
      // Throws IllegalStateException naming BrivomexApplicationComponent if the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerToBookComponent(this);
    }
  }
}
