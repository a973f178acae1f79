/*
 * Builds the object graph for the car list fragment. The builder takes an application component,
 * which it requires, and a module, which it creates if none is given. The constructor wraps the
 * application component's getters as providers and chains them through the module factories into a
 * cached use case and presenter. inject then fills the fragment's fields: four come straight from
 * the application component on each call, and the presenter comes from the cached provider.
 */
package br.com.brivomex.android.myCars.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCarListUseCase;
import br.com.brivomex.android.myCars.presenter.MyCarsPresenter;
import br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment;
import br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment_MembersInjector;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyCarsListComponent implements MyCarsListComponent {
  /**
   * Each of the first four providers reads from the application component again on every get() and
   * fails if the result is null.
   */
  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<GetCarListUseCase> carListUseCaseProvider;

  private Provider<MyCarsPresenter> presenterProvider;

  /**
   * Kept after initialize because member injection reads the tracker, people tracker, preferences
   * and properties repository from it directly.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerMyCarsListComponent(MyCarsListModule myCarsListModule,
      BrivomexApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // The providers must exist before inject is called, so they are built inside the constructor.
    initialize(myCarsListModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyCarsListModule myCarsListModule,
      final BrivomexApplicationComponent applicationComponent) {

    this.userPreferencesProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences(
            applicationComponent);

    this.threadExecutorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
            applicationComponent);

    this.postExecutionThreadProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
            applicationComponent);

    this.carRepositoryProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(
            applicationComponent);

    // DoubleCheck keeps the first value, so the use case is built only once per component
    // instance; the presenter factory below gets this cached provider and so gets that same use
    // case.
    this.carListUseCaseProvider =
        DoubleCheck.provider(
            MyCarsListModule_ProvidesCarsListFactory.create(
                myCarsListModule,
                this.threadExecutorProvider,
                this.postExecutionThreadProvider,
                this.carRepositoryProvider));

    // The presenter is also cached, so repeated inject calls on the same component give the
    // fragment the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            MyCarsListModule_ProvidesMyCarsPresenterFactory.create(
                myCarsListModule, this.userPreferencesProvider, this.carListUseCaseProvider));
  }

  @Override
  public void inject(MyCarsListFragment fragment) {
    injectMyCarsListFragment(fragment);
  }

  private MyCarsListFragment injectMyCarsListFragment(MyCarsListFragment instance) {
    Tracker tracker = applicationComponent.getAltTracker();
    // If the application component returns null, injection stops with an exception instead of
    // setting a null field.
    Preconditions.checkNotNullFromComponent(tracker);
    MyCarsListFragment_MembersInjector.injectTracker(instance, tracker);
    TrackerPeople trackerPeople = applicationComponent.getTrackerPeople();
    Preconditions.checkNotNullFromComponent(trackerPeople);
    MyCarsListFragment_MembersInjector.injectTrackerPeople(instance, trackerPeople);
    UserPreferences userPreferences = applicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    MyCarsListFragment_MembersInjector.injectUserPreferences(instance, userPreferences);
    UserPropertiesRepository userPropertiesRepository = applicationComponent.getUserPropertiesRepository();
    Preconditions.checkNotNullFromComponent(userPropertiesRepository);
    MyCarsListFragment_MembersInjector.injectUserPropertiesRepository(instance, userPropertiesRepository);
    // The presenter is created on the first inject call, which also builds the use case and reads
    // the executor, thread, repository and preferences.
    MyCarsListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyCarsListModule myCarsListModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {}

    public MyCarsListComponent build() {
      // A fresh MyCarsListModule is used when none was supplied.
      if (myCarsListModule == null) {
        this.myCarsListModule = new MyCarsListModule();
      }
      // Throws if applicationComponent(...) was never called, so build() needs the application
      // component first.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerMyCarsListComponent(myCarsListModule, applicationComponent);
    }

    public Builder myCarsListModule(MyCarsListModule myCarsListModule) {
      // A null argument is rejected here, while it is being set, not later in build().
      this.myCarsListModule = Preconditions.checkNotNull(myCarsListModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Turns the application component's getUserPreferences into a Provider so the presenter factory
   * can ask for it lazily.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences
      implements Provider<UserPreferences> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences provided = applicationComponent.getUserPreferences();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Supplies the executor from the application component to the use case factory.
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
      ThreadExecutor provided = applicationComponent.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Supplies the post-execution thread from the application component to the use case factory.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread
      implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread provided = applicationComponent.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Supplies the car repository from the application component to the use case factory.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository
      implements Provider<CarRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CarRepository get() {
      CarRepository provided = applicationComponent.getCarRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
