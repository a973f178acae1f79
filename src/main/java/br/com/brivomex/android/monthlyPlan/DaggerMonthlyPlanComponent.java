/*
 * Builds the object graph behind MonthlyPlanActivity. Builder collects an optional
 * MonthlyPlanModule and the required application component, and the constructor's initialize()
 * chains providers. The thread executor and monthly-plan repository from the application component
 * feed the interactor factory, and that interactor plus the post-execution thread feed the
 * presenter factory. Interactor and presenter are each wrapped in DoubleCheck, so one component
 * instance creates each at most once. inject() then writes that presenter and the tracker into the
 * activity.
 */
package br.com.brivomex.android.monthlyPlan;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MonthlyPlanActivity from MonthlyPlanModule plus the application component. The constructor
 * is private, so an instance can only come from builder().
 */
public final class DaggerMonthlyPlanComponent implements MonthlyPlanComponent {
  /**
   * Kept because injectActivityMembers reads the tracker straight from it on every injection, with
   * no cached provider in between.
   */
  private final BrivomexApplicationComponent component;

  /**
   * The three providers that read from the application component call its getter again on every
   * get(); only the interactor and presenter providers keep their first result.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<MonthlyPlanRepository> monthlyPlanRepositoryProvider;

  private Provider<MonthlyPlanInteractor> monthlyPlanInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<MonthlyPlanPresenter> monthlyPlanPresenterProvider;

  private DaggerMonthlyPlanComponent(
      MonthlyPlanModule monthlyPlanModuleParam, BrivomexApplicationComponent componentParam) {
    this.component = componentParam;
    initialize(monthlyPlanModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final MonthlyPlanModule monthlyPlanModuleParam,
      final BrivomexApplicationComponent componentParam) {
    // Order matters: create() stores the provider references it is given, so each field must be
    // assigned before it is passed on, or the factory would keep a null.
    this.threadExecutorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
            componentParam);
    this.monthlyPlanRepositoryProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_monthlyPlanRepository(
            componentParam);
    // DoubleCheck memoizes the first interactor built, so the presenter factory and any later
    // get() receive that same instance.
    this.monthlyPlanInteractorProvider =
        DoubleCheck.provider(
            MonthlyPlanModule_ProvideMonthlyPlanInteractorFactory.create(
                monthlyPlanModuleParam,
                threadExecutorProvider,
                monthlyPlanRepositoryProvider));
    this.postExecutionThreadProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
            componentParam);
    // Built last because it needs the memoized interactor provider above; with both wrapped there
    // is one interactor and one presenter per component.
    this.monthlyPlanPresenterProvider =
        DoubleCheck.provider(
            MonthlyPlanModule_ProvideMonthlyPlanPresenterFactory.create(
                monthlyPlanModuleParam,
                monthlyPlanInteractorProvider,
                postExecutionThreadProvider));
  }

  @Override
  public void inject(MonthlyPlanActivity activity) {
    injectActivityMembers(activity);
  }

  private MonthlyPlanActivity injectActivityMembers(MonthlyPlanActivity instance) {
    // Repeated inject() calls on one component hand out the same presenter, because its provider
    // is memoized.
    MviActivity_MembersInjector.injectPresenter(instance, monthlyPlanPresenterProvider.get());
    // A null tracker from the application component throws a NullPointerException here instead of
    // being stored in the activity.
    MviActivity_MembersInjector.injectTracker(
        instance, Preconditions.checkNotNullFromComponent(component.getAltTracker()));
    return instance;
  }

  /**
   * Adapts one application-component getter to Provider so factories can depend on it; nothing is
   * cached, and a null result throws a NullPointerException. The two classes below follow the same
   * shape.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor
      implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
        BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.getThreadExecutor());
    }
  }

  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_monthlyPlanRepository
      implements Provider<MonthlyPlanRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_monthlyPlanRepository(
        BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public MonthlyPlanRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getMonthlyPlanRepository());
    }
  }

  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread
      implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
        BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.getPostExecutionThread());
    }
  }

  /**
   * Each setter rejects null at once and returns this for chaining; calling a setter twice keeps
   * the last value.
   */
  public static final class Builder {
    private MonthlyPlanModule monthlyPlanModule;

    private BrivomexApplicationComponent component;

    private Builder() {}

    /**
     * The module is optional and defaults to a new MonthlyPlanModule. The application component is
     * mandatory: build() fails if applicationComponent(...) was never called.
     */
    public MonthlyPlanComponent build() {
      if (monthlyPlanModule == null) {
        this.monthlyPlanModule = new MonthlyPlanModule();
      }
      // Throws IllegalStateException naming BrivomexApplicationComponent when
      // applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerMonthlyPlanComponent(monthlyPlanModule, component);
    }

    public Builder monthlyPlanModule(MonthlyPlanModule monthlyPlanModule) {
      this.monthlyPlanModule = Preconditions.checkNotNull(monthlyPlanModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
