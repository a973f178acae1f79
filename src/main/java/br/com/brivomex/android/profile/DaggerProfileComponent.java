/*
 * Builds the profile screen's object graph and injects a ProfileFragment. The Builder collects a
 * ProfileModule and the required application component. initialize chains adapter providers over
 * that component into the interactor factory and then the presenter factory, and DoubleCheck
 * memoizes both. inject writes the cached presenter plus three values fetched directly from the
 * application component into the fragment. Every fragment injected by one component instance
 * therefore shares a single presenter and interactor.
 */
package br.com.brivomex.android.profile;

import android.app.Application;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the profile screen. The application, repository, executors, preferences and
 * login controller come from BrivomexApplicationComponent; only the interactor and presenter are
 * built here.
 */
public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Retained so injectProfileFragment can fetch user preferences, shared preferences and the login
   * controller on each injection.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private Provider<Application> applicationProvider;

  private Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Memoized: the first get() builds the interactor and presenter, and later calls return the same
   * presenter.
   */
  private Provider<ProfilePresenter> profilePresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(ProfileModule profileModule, BrivomexApplicationComponent component) {
    // Built inside out. The Application, user repository and thread executor adapters feed the
    // interactor factory. Its memoized provider and the post-execution adapter then feed the
    // presenter factory. Each adapter is stored in its field as it is created. No dependency is
    // fetched here, so a null from the application component surfaces only at the first injection.
    this.profilePresenterProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfilePresenterFactory
                .create(
                    profileModule,
                    this.profileInteractorProvider =
                        DoubleCheck.provider(
                            ProfileModule_ProvideProfileInteractorFactory
                                .create(
                                    profileModule,
                                    this.applicationProvider =
                                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_application(component),
                                    this.cloudUserRepositoryProvider =
                                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(component),
                                    this.threadExecutorProvider =
                                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(component))),
                    this.postExecutionThreadProvider =
                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(component)));
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    // The presenter is set first. If any later getter returns null, the NullPointerException
    // leaves the fragment partly injected, with the presenter already assigned.
    ProfileFragment_MembersInjector.injectPresenter(instance, this.profilePresenterProvider.get());
    ProfileFragment_MembersInjector.injectUserPreferences(
        instance, Preconditions.checkNotNullFromComponent(this.applicationComponent.getUserPreferences()));
    ProfileFragment_MembersInjector.injectSharedPreferences(
        instance, Preconditions.checkNotNullFromComponent(this.applicationComponent.getSharedPreferences()));
    ProfileFragment_MembersInjector.injectLoginController(
        instance, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLoginController()));
    return instance;
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  private DaggerProfileComponent(
      ProfileModule profileModule, BrivomexApplicationComponent component) {

    this.applicationComponent = component;
    initialize(profileModule, component);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {}

    public ProfileComponent build() {
      // Without an explicit ProfileModule, a new no-argument instance is used.
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      // Fails with IllegalStateException if applicationComponent was never supplied.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerProfileComponent(profileModule, applicationComponent);
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      // Null is rejected here with NullPointerException, not deferred to build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }
  }

  /**
   * Each of the four adapter classes forwards get() to one application component getter at call
   * time and throws NullPointerException if it returns null; none caches the value.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_application
      implements Provider<Application> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_application(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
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
