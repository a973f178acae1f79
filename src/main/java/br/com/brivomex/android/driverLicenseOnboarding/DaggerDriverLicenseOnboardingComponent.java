/*
 * Builds and wires the dependencies of DriverLicenseOnboardingActivity. The Builder collects a
 * module and a parent application component, and build() creates the component. initialize()
 * chains providers so that the presenter depends on the interactor, and the interactor depends on
 * the repository and thread executor pulled from the parent. inject() then gives the activity a
 * presenter created once per component, plus a tracker read fresh from the parent on each call.
 */
package br.com.brivomex.android.driverLicenseOnboarding;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the driver license onboarding screen. Everything it builds comes from one
 * BrivomexApplicationComponent and one DriverLicenseOnboardingModule, both fixed when the component
 * is built.
 */
public final class DaggerDriverLicenseOnboardingComponent implements DriverLicenseOnboardingComponent {
  /**
   * Kept after initialize() because injection reads the tracker from it directly on every call
   * rather than through a provider.
   */
  private final BrivomexApplicationComponent component;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * The interactor and presenter providers are wrapped in DoubleCheck, so each object is built on
   * the first get() and then reused for the life of this component.
   */
  private Provider<DriverLicenseOnboardingInteractor> interactorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<DriverLicenseOnboardingPresenter> presenterProvider;

  private DaggerDriverLicenseOnboardingComponent(
      DriverLicenseOnboardingModule driverLicenseOnboardingModuleParam,
      BrivomexApplicationComponent componentParam) {
    this.component = componentParam;
    initialize(driverLicenseOnboardingModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they stand when create() runs, so
   * the parent-backed providers must be assigned first; a field still null at that point would
   * surface as a NullPointerException on the first get().
   */
  private void initialize(final DriverLicenseOnboardingModule driverLicenseOnboardingModuleParam,
      final BrivomexApplicationComponent componentParam) {
    this.appRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(componentParam);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(componentParam);
    this.interactorProvider = DoubleCheck.provider(DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingInteractorFactory.create(driverLicenseOnboardingModuleParam, appRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(componentParam);
    // Trace of the first presenterProvider.get(): DoubleCheck calls the presenter factory, which
    // calls interactorProvider.get(), building the interactor from the parent's getAppRepository()
    // and getThreadExecutor(). It then calls getPostExecutionThread() and the module method, and
    // the result is cached for this component.
    this.presenterProvider = DoubleCheck.provider(DriverLicenseOnboardingModule_ProvideDriverLicenseOnboardingPresenterFactory.create(driverLicenseOnboardingModuleParam, interactorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(DriverLicenseOnboardingActivity activity) {
    injectDriverLicenseOnboardingActivity(activity);
  }

  /**
   * Sets fields declared on the MviActivity base. If the parent returns null for the tracker,
   * checkNotNullFromComponent throws NullPointerException after the presenter has already been
   * set.
   */
  private DriverLicenseOnboardingActivity injectDriverLicenseOnboardingActivity(
      DriverLicenseOnboardingActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(component.getAltTracker()));
    return instance;
  }

  public static final class Builder {
    private DriverLicenseOnboardingModule driverLicenseOnboardingModule;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    public Builder driverLicenseOnboardingModule(
        DriverLicenseOnboardingModule driverLicenseOnboardingModule) {
      this.driverLicenseOnboardingModule = Preconditions.checkNotNull(driverLicenseOnboardingModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * A missing module is replaced by a new default instance, but a missing parent component makes
     * checkBuilderRequirement throw IllegalStateException. Each build() yields a separate
     * component with its own cached interactor and presenter.
     */
    public DriverLicenseOnboardingComponent build() {
      if (driverLicenseOnboardingModule == null) {
        this.driverLicenseOnboardingModule = new DriverLicenseOnboardingModule();
      }
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerDriverLicenseOnboardingComponent(driverLicenseOnboardingModule, component);
    }
  }

  /**
   * Adapts a parent getter to Provider without caching: each get() calls the parent again and
   * throws NullPointerException on a null result. The two classes below follow the same pattern.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository implements Provider<AppRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public AppRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getAppRepository());
    }
  }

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
}
