/*
 * Wires the user-status screen. The builder takes a UserStatusModule and the application
 * component. Construction then builds a chain of providers: the repository and thread executor
 * feed one cached interactor, and that interactor plus the post-execution thread feed one cached
 * presenter. inject() pushes that presenter, a tracker and user preferences into a
 * UserStatusActivity. Objects owned by the application component are reached through small adapter
 * providers that null-check each value. Because the interactor and presenter providers are wrapped
 * in DoubleCheck, every activity injected through one component instance gets the same presenter.
 */
package br.com.brivomex.android.userStatus;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserStatusComponent implements UserStatusComponent {
  /**
   * Kept so the tracker and preferences can be read straight from the application component at
   * inject time; they have no stored provider.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private Provider<CloudUserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<UserStatusInteractor> interactorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserStatusPresenter> presenterProvider;

  private DaggerUserStatusComponent(UserStatusModule userStatusModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(userStatusModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from ones assigned above it. If the interactor line
   * ran before the repository or executor lines, or the presenter line before the interactor or
   * post-execution-thread lines, the factories would capture null providers.
   */
  private void initialize(final UserStatusModule userStatusModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    this.userRepositoryProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(
            applicationComponentParam);
    this.threadExecutorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
            applicationComponentParam);
    // DoubleCheck memoizes, so the module's provideUserStatusInteractor runs at most once per
    // component, on the first get(). Later calls return that same instance.
    this.interactorProvider =
        DoubleCheck.provider(UserStatusModule_ProvideUserStatusInteractorFactory.create(userStatusModuleParam,
        userRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
            applicationComponentParam);
    this.presenterProvider = DoubleCheck.provider(UserStatusModule_ProvideUserStatusPresenterFactory.create(userStatusModuleParam,
        interactorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(UserStatusActivity activity) {
    injectUserStatusActivity(activity);
  }

  private UserStatusActivity injectUserStatusActivity(UserStatusActivity instance) {
    // The first presenterProvider.get() is when the presenter and interactor module methods
    // actually run; later injections reuse the cached presenter.
    MviActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    Tracker tracker = applicationComponent.getAltTracker();
    // Throws a NullPointerException if the application component returns null, so a null is never
    // written into the activity.
    Preconditions.checkNotNullFromComponent(tracker);
    MviActivity_MembersInjector.injectTracker(instance, tracker);
    UserPreferences userPreferences = applicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    UserStatusActivity_MembersInjector.injectPreferences(instance, userPreferences);
    return instance;
  }

  /**
   * Has no cache: each get() asks the application component again and rejects a null result.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread provided = component.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor provided = component.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CloudUserRepository get() {
      CloudUserRepository provided = component.getCloudUserRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static final class Builder {
    private UserStatusModule userStatusModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder userStatusModule(UserStatusModule userStatusModule) {
      // Null is rejected here, so passing null cannot be used to fall back to the default module.
      Preconditions.checkNotNull(userStatusModule);
      this.userStatusModule = userStatusModule;
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }

    public UserStatusComponent build() {
      // The module is optional and defaults to a fresh instance. The application component has no
      // default: build() throws IllegalStateException if it was never set.
      if (userStatusModule == null) {
      this.userStatusModule = new UserStatusModule();
    }
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerUserStatusComponent(userStatusModule, applicationComponent);
    }
  }
}
