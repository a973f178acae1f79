/*
 * Wires the objects UserProfileActivity needs. The Builder takes a required
 * BrivomexApplicationComponent and an optional UserProfileModule. initialize() chains the cloud
 * user repository and thread executor into the module's interactor, and that interactor plus the
 * post-execution thread into the presenter. DoubleCheck keeps one interactor and one presenter per
 * component, while the repository, executor and thread are fetched from the application component
 * only when a cached object is first built. inject() sets the presenter, then a tracker read fresh
 * each time.
 */
package br.com.brivomex.android.userProfile.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.userProfile.UserProfileActivity;
import br.com.brivomex.android.userProfile.UserProfileActivity_MembersInjector;
import br.com.brivomex.android.userProfile.UserProfileInteractor;
import br.com.brivomex.android.userProfile.UserProfilePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserProfileComponent implements UserProfileComponent {
  /**
   * Retained because injectUserProfileActivity reads the tracker from it on each call.
   */
  private final BrivomexApplicationComponent applicationComponent;

  /**
   * Uncached adapter over the application component; a null result throws NullPointerException on
   * get().
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CloudUserRepository> userRepositoryProvider;

  /**
   * DoubleCheck-wrapped, so every presenter built through this component shares one interactor.
   */
  private Provider<UserProfileInteractor> interactorProvider;

  /**
   * Holds the only presenter this component hands out; it is created on the first inject().
   */
  private Provider<UserProfilePresenter> presenterProvider;

  private DaggerUserProfileComponent(
      UserProfileModule userProfileModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(userProfileModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final UserProfileModule userProfileModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    // The nested assignments are evaluated left to right, so the repository and executor providers
    // are stored, then the interactor provider, then the post-execution provider, and
    // presenterProvider last. Example: the first presenterProvider.get() builds the interactor
    // from the repository and executor, fetches the post-execution thread and calls the module;
    // later get() calls return that presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideUserProfilePresenterFactory.create(
                userProfileModuleParam,
                this.interactorProvider =
                    DoubleCheck.provider(
                        UserProfileModule_ProvideUserProfileInteractorFactory.create(
                            userProfileModuleParam,
                            this.userRepositoryProvider =
                                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(
                                    applicationComponentParam),
                            this.threadExecutorProvider =
                                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
                                    applicationComponentParam))),
                this.postExecutionThreadProvider =
                    new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
                        applicationComponentParam)));
  }

  @Override
  public void inject(UserProfileActivity activity) {
    injectUserProfileActivity(activity);
  }

  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    // The first call here triggers the whole lazy chain, so a null from the application component
    // or the module surfaces as NullPointerException before the tracker is set.
    UserProfileActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The tracker is not cached; each injection asks the application component again and rejects
    // null.
    UserProfileActivity_MembersInjector.injectTracker(
        instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    return instance;
  }

  public static final class Builder {
    private UserProfileModule userProfileModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {}

    public UserProfileComponent build() {
      // A missing module falls back to a new default UserProfileModule.
      if (userProfileModule == null) {
        this.userProfileModule = new UserProfileModule();
      }
      // Fails with IllegalStateException if applicationComponent() was not called before build().
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerUserProfileComponent(userProfileModule, applicationComponent);
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      // Null is refused immediately with NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
      return this;
    }
  }

  /**
   * Wraps one application-component getter as a Provider; the three nested classes differ only in
   * the getter they call.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor
      implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread
      implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPostExecutionThread());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository
      implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CloudUserRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getCloudUserRepository());
    }
  }
}
