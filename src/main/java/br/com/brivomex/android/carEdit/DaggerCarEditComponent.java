/*
 * Builds the dependency graph for one CarEditActivity scope and injects it into the activity.
 * initialize adapts each getter of the application component into a Provider and wraps the
 * interactor and presenter factories in DoubleCheck. As a result, each component instance makes at
 * most one interactor and one presenter, and repeated inject calls share them. Tracker and
 * preferences skip providers and are read from the application component on each inject.
 */
package br.com.brivomex.android.carEdit;

import android.app.Application;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires CarEditActivity's dependencies. Repository, executor, application, thread, tracker and
 * preferences come from BrivomexApplicationComponent; the interactor and presenter come from
 * CarEditModule.
 */
public final class DaggerCarEditComponent implements CarEditComponent {
  /**
   * Kept as a field because injectCarEditActivity reads the tracker and shared preferences from it
   * directly.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<Application> applicationProvider;

  private Provider<CarEditInteractor> carEditInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CarEditPresenter> carEditPresenterProvider;

  private DaggerCarEditComponent(CarEditModule carEditModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.brivomexApplicationComponent = brivomexApplicationComponentParam;
    initialize(carEditModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory that takes it, because create stores whatever
   * reference the field holds at that moment. If the presenter factory were created before
   * carEditInteractorProvider was set, it would store null and fail on first get.
   */
  private void initialize(final CarEditModule carEditModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.carRepositoryProvider = new CarRepositoryProvider(brivomexApplicationComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponentParam);
    this.applicationProvider = new ApplicationProvider(brivomexApplicationComponentParam);
    // DoubleCheck memoizes thread-safely: the first get calls the module, and every later get
    // returns that same interactor.
    this.carEditInteractorProvider = DoubleCheck.provider(CarEditModule_ProvideCarEditInteractorFactory.create(carEditModuleParam, carRepositoryProvider, threadExecutorProvider, applicationProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponentParam);
    this.carEditPresenterProvider = DoubleCheck.provider(CarEditModule_ProvideCarEditPresenterFactory.create(carEditModuleParam, carEditInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(CarEditActivity activity) {
    injectCarEditActivity(activity);
  }

  /**
   * Injection order is presenter, tracker, then preferences. Each checkNotNullFromComponent throws
   * a NullPointerException if the application component hands back null, leaving the activity
   * partly injected.
   */
  private CarEditActivity injectCarEditActivity(CarEditActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, carEditPresenterProvider.get());
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
    CarEditActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getSharedPreferences()));
    return instance;
  }

  public static final class Builder {
    private CarEditModule carEditModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * A missing CarEditModule is replaced with a new default instance. The application component
     * has no default, so checkBuilderRequirement throws IllegalStateException when it was never
     * set.
     */
    public CarEditComponent build() {
      if (carEditModule == null) {
        this.carEditModule = new CarEditModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerCarEditComponent(carEditModule, brivomexApplicationComponent);
    }

    public Builder carEditModule(CarEditModule carEditModule) {
      // Passing null explicitly throws at once, unlike never calling this method, which falls back
      // to the default module in build.
      this.carEditModule = Preconditions.checkNotNull(carEditModule);
      return this;
    }

    public Builder brivomexApplicationComponent(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }
  }

  /**
   * Like the other three adapters below, this calls the application component on each get and
   * rejects null, so how long each shared object lives is decided by that component, not here.
   */
  private static class CarRepositoryProvider implements Provider<CarRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    CarRepositoryProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public CarRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getCarRepository());
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getThreadExecutor());
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    ApplicationProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getApplication());
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getPostExecutionThread());
    }
  }
}
