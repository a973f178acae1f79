/*
 * Injects CommonMatchFragment using only values exposed by a HolderComponent. The builder must
 * receive that component before build. Each inject call then reads five values from it and assigns
 * them through the static setters of CommonMatchFragment_MembersInjector, with no caching between
 * calls.
 */
package br.com.brivomex.android.match;

import br.com.brivomex.android.match.holder.MatchViewState;
import br.com.brivomex.android.match.holder.di.HolderComponent;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class DaggerCommonComponent implements CommonComponent {
  private final HolderComponent holderComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters on failure, because each value is null-checked right after it is read. For
   * example, if getViewStates returned null, remoteConfig and tracker would already be assigned
   * when NullPointerException is thrown, and the last two fields would be left untouched.
   */
  private CommonMatchFragment injectCommonMatchFragment(CommonMatchFragment instance) {
    FirebaseRemoteConfig remoteConfig = holderComponent.getRemoteConfig();
    Preconditions.checkNotNullFromComponent(remoteConfig);
    CommonMatchFragment_MembersInjector.injectRemoteConfig(instance, remoteConfig);
    Tracker tracker = holderComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    CommonMatchFragment_MembersInjector.injectTracker(instance, tracker);
    BehaviorSubject<MatchViewState> viewState = holderComponent.getViewStates();
    Preconditions.checkNotNullFromComponent(viewState);
    CommonMatchFragment_MembersInjector.injectViewState(instance, viewState);
    UserPreferences userPreferences = holderComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    CommonMatchFragment_MembersInjector.injectUserPreferences(instance, userPreferences);
    UserPropertiesRepository userPropertiesRepository = holderComponent.getUserPropertiesRepository();
    Preconditions.checkNotNullFromComponent(userPropertiesRepository);
    CommonMatchFragment_MembersInjector.injectUserPropertiesRepository(instance, userPropertiesRepository);
    return instance;
  }

  @Override
  public void inject(CommonMatchFragment fragment) {
    injectCommonMatchFragment(fragment);
  }

  private DaggerCommonComponent(HolderComponent holderComponentParam) {
    // The holder is the only state, and every inject goes back to it, so values reflect whatever
    // the holder returns at that call.
    this.holderComponent = holderComponentParam;
  }

  public static final class Builder {
    private HolderComponent holderComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when holderComponent was never called.
     */
    public CommonComponent build() {
      Preconditions.checkBuilderRequirement(holderComponent, HolderComponent.class);
      return new DaggerCommonComponent(holderComponent);
    }

    /**
     * Rejects null at once, so build can fail only when this setter was never called.
     */
    public Builder holderComponent(HolderComponent holderComponent) {
      Preconditions.checkNotNull(holderComponent);
      this.holderComponent = holderComponent;
      return this;
    }
  }
}
