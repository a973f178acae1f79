/*
 * Wires the car lead screen. Thread executor, post-execution thread and car repository come from
 * the application component. Two use cases are built from them, a presenter is built from the use
 * cases, and these are injected into a CarLeadFragment together with user preferences, remote
 * config and two trackers. The Builder requires the application component and defaults the module,
 * the constructor builds the provider chain once, and each inject call reads from it. Use cases
 * and presenter are DoubleCheck-wrapped, so every fragment injected by one component instance gets
 * the same presenter. The preferences, config and trackers are fetched from the application
 * component on each injection.
 */
package br.com.brivomex.android.carRegister.lead.di;

import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenter;
import br.com.brivomex.android.carRegister.lead.ui.CarLeadFragment;
import br.com.brivomex.android.carRegister.lead.ui.CarLeadFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetInsuranceCompaniesUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarLeadUseCase;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarLeadComponent implements CarLeadComponent {
  /**
   * Kept after construction because injectCarLeadFragment reads four members directly from it at
   * each injection.
   */
  private final BrivomexApplicationComponent component;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<GetInsuranceCompaniesUseCase> getInsuranceCompaniesUseCaseProvider;

  private Provider<SaveCarLeadUseCase> saveCarLeadUseCaseProvider;

  private Provider<CarLeadPresenter> presenterProvider;

  private DaggerCarLeadComponent(CarLeadModule carLeadModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.component = brivomexApplicationComponentParam;
    initialize(carLeadModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before the factory that consumes it is created, because create
   * captures the reference held at that moment. The three pass-through providers come first, then
   * the use cases, and the presenter comes last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CarLeadModule carLeadModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
    this.carRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(brivomexApplicationComponentParam);
    // The insurance-companies and save use cases share the same three pass-through providers. Each
    // is memoized by DoubleCheck, so each is built at most once per component.
    this.getInsuranceCompaniesUseCaseProvider = DoubleCheck.provider(CarLeadModule_ProvidesGetInsuranceCompaniesUseCaseFactory.create(carLeadModuleParam, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider));
    this.saveCarLeadUseCaseProvider = DoubleCheck.provider(CarLeadModule_ProvidesSaveCarLeadUseCaseFactory.create(carLeadModuleParam, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider));
    // The presenter provider depends on the two memoized use-case providers and is memoized
    // itself.
    this.presenterProvider = DoubleCheck.provider(CarLeadModule_ProvidesCarLeadPresenterFactory.create(carLeadModuleParam, getInsuranceCompaniesUseCaseProvider, saveCarLeadUseCaseProvider));
  }

  private CarLeadFragment injectCarLeadFragment(CarLeadFragment instance) {
    // The presenter is injected first and comes from the DoubleCheck cache, so repeated injections
    // get the same instance.
    CarLeadFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Each lookup here goes straight to the application component and throws a
    // NullPointerException on null. Because these checks run in order, a missing value leaves the
    // fragment partly injected.
    UserPreferences userPreferences = component.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    CarLeadFragment_MembersInjector.injectUserPreferences(instance, userPreferences);
    FirebaseRemoteConfig remoteConfig = component.getRemoteConfig();
    Preconditions.checkNotNullFromComponent(remoteConfig);
    CarLeadFragment_MembersInjector.injectRemoteConfig(instance, remoteConfig);
    // Two Tracker slots are filled from different getters: carTracker from getTracker and
    // eventTracker from getAltTracker. Swapping them would route events to the wrong tracker.
    Tracker carTracker = component.getTracker();
    Preconditions.checkNotNullFromComponent(carTracker);
    CarLeadFragment_MembersInjector.injectCarTracker(instance, carTracker);
    Tracker eventTracker = component.getAltTracker();
    Preconditions.checkNotNullFromComponent(eventTracker);
    CarLeadFragment_MembersInjector.injectEventTracker(instance, eventTracker);
    return instance;
  }

  @Override
  public void inject(CarLeadFragment fragment) {
    injectCarLeadFragment(fragment);
  }

  public static final class Builder {
    private CarLeadModule carLeadModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * The module defaults to a new CarLeadModule when not supplied. A missing application
     * component makes checkBuilderRequirement throw IllegalStateException.
     */
    public CarLeadComponent build() {
      if (carLeadModule == null) {
        this.carLeadModule = new CarLeadModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerCarLeadComponent(carLeadModule, brivomexApplicationComponent);
    }

    public Builder carLeadModule(CarLeadModule carLeadModule) {
      // Rejects null immediately with a NullPointerException rather than deferring to build's
      // default.
      this.carLeadModule = Preconditions.checkNotNull(carLeadModule);
      return this;
    }

    /**
     * Required before build. A null argument throws a NullPointerException here.
     */
    public Builder component(BrivomexApplicationComponent component) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Pass-through Provider for the thread executor. It calls the application component on every get
   * and caches nothing.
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

  /**
   * Same pass-through pattern for the post-execution thread, shared by both use-case factories.
   */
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
   * Same pass-through pattern for the car repository. Reuse depends on the DoubleCheck wrapping of
   * the use cases that consume it.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository implements Provider<CarRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CarRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getCarRepository());
    }
  }
}
