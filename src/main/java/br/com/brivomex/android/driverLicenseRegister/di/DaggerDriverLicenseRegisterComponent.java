/*
 * Builds and wires the dependencies of DriverLicenseFormFragment. The Builder takes an optional
 * module and a required parent application component. initialize() wraps the parent's thread
 * executor, post-execution thread, cloud user repository and user properties repository as
 * providers, feeds them into cached upload and add use-case providers, and feeds those into a
 * cached presenter provider. injectFragment() then sets the presenter, plus trackers, preferences
 * and remote config, which are read straight from the parent on each call.
 */
package br.com.brivomex.android.driverLicenseRegister.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.AddDriverLicenseUseCase;
import br.com.brivomex.android.domain.interactor.UploadDriverLicenseImageUseCase;
import br.com.brivomex.android.driverLicenseRegister.presenter.DriverLicensePresenter;
import br.com.brivomex.android.driverLicenseRegister.ui.fragment.DriverLicenseFormFragment;
import br.com.brivomex.android.driverLicenseRegister.ui.fragment.DriverLicenseFormFragment_MembersInjector;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDriverLicenseRegisterComponent implements DriverLicenseRegisterComponent {
  /**
   * Retained so that injection can read trackers, preferences and remote config from the parent
   * without a provider.
   */
  private final BrivomexApplicationComponent component;

  /**
   * The two use-case providers and the presenter provider are wrapped in DoubleCheck, so each
   * object is created on the first get() and reused for the life of this component.
   */
  private Provider<AddDriverLicenseUseCase> addUseCaseProvider;

  private Provider<DriverLicensePresenter> presenterProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  private Provider<UploadDriverLicenseImageUseCase> uploadUseCaseProvider;

  private DaggerDriverLicenseRegisterComponent(
      DriverLicenseRegisterModule driverLicenseRegisterModuleParam,
      BrivomexApplicationComponent componentParam) {
    this.component = componentParam;
    initialize(driverLicenseRegisterModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required: create() captures provider fields as they are at that moment.
   * The four parent-backed providers are therefore set before the use-case factories, and both use
   * cases are set before the presenter factory.
   */
  private void initialize(final DriverLicenseRegisterModule driverLicenseRegisterModuleParam,
      final BrivomexApplicationComponent componentParam) {
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(componentParam);
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(componentParam);
    this.cloudUserRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(componentParam);
    // The upload use case needs only the executor, the post-execution thread and the cloud user
    // repository; the add use case below also takes the user properties repository.
    this.uploadUseCaseProvider = DoubleCheck.provider(DriverLicenseRegisterModule_ProvidesUploadDriverLicensePresenterFactory.create(driverLicenseRegisterModuleParam, threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider));
    this.userPropertiesRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository(componentParam);
    this.addUseCaseProvider = DoubleCheck.provider(DriverLicenseRegisterModule_ProvidesAddDriverLicenseUseCaseFactory.create(driverLicenseRegisterModuleParam, threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider, userPropertiesRepositoryProvider));
    // Trace of the first presenterProvider.get(): it resolves the upload use case, then the add
    // use case, pulling the executor, post-execution thread and repositories from the parent. It
    // passes both to the module, and later calls return the cached presenter.
    this.presenterProvider = DoubleCheck.provider(DriverLicenseRegisterModule_ProvidesDriverLicensePresenterFactory.create(driverLicenseRegisterModuleParam, uploadUseCaseProvider, addUseCaseProvider));
  }

  @Override
  public void injectFragment(DriverLicenseFormFragment fragment) {
    injectDriverLicenseFormFragment(fragment);
  }

  /**
   * Fields are set in this order. A null from any parent getter makes checkNotNullFromComponent
   * throw NullPointerException, leaving the fields set before it already populated.
   */
  private DriverLicenseFormFragment injectDriverLicenseFormFragment(
      DriverLicenseFormFragment instance) {
    // injectTracker receives the parent's getAltTracker(), while injectSecondTracker below
    // receives getTracker().
    DriverLicenseFormFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(component.getAltTracker()));
    DriverLicenseFormFragment_MembersInjector.injectSecondTracker(instance, Preconditions.checkNotNullFromComponent(component.getTracker()));
    DriverLicenseFormFragment_MembersInjector.injectTrackerPeople(instance, Preconditions.checkNotNullFromComponent(component.getTrackerPeople()));
    DriverLicenseFormFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(component.getSharedPreferences()));
    DriverLicenseFormFragment_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
    // This is the only field taken from this component's cache, so every fragment injected through
    // the same component gets the same presenter.
    DriverLicenseFormFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverLicenseFormFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(component.getRemoteConfig()));
    return instance;
  }

  public static final class Builder {
    private DriverLicenseRegisterModule driverLicenseRegisterModule;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    /**
     * Both setters reject null immediately with NullPointerException; a setter left uncalled is
     * handled in build() instead.
     */
    public Builder driverLicenseRegisterModule(
        DriverLicenseRegisterModule driverLicenseRegisterModule) {
      this.driverLicenseRegisterModule = Preconditions.checkNotNull(driverLicenseRegisterModule);
      return this;
    }

    public Builder setComponent(BrivomexApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The module defaults to a new instance. The parent component must be supplied, or build()
     * throws an IllegalStateException naming BrivomexApplicationComponent.
     */
    public DriverLicenseRegisterComponent build() {
      if (driverLicenseRegisterModule == null) {
        this.driverLicenseRegisterModule = new DriverLicenseRegisterModule();
      }
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      // Each call builds a fresh component with its own cached use cases and presenter, but
      // repeated builds from one builder share the same module instance.
      return new DaggerDriverLicenseRegisterComponent(driverLicenseRegisterModule, component);
    }
  }

  /**
   * Bridges a parent getter to Provider without caching: each get() calls the parent again and
   * throws NullPointerException on a null result. The three wrappers below follow the same
   * pattern.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.getThreadExecutor());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.getPostExecutionThread());
    }
  }

  /**
   * Supplies the parent's getCloudUserRepository() under the CloudUserRepository type, which both
   * use-case factories consume.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CloudUserRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getCloudUserRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository implements Provider<UserPropertiesRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public UserPropertiesRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getUserPropertiesRepository());
    }
  }
}
