/*
 * Builds the object graph for the match holder screen. initialize wires a chain of providers in
 * which the view-state subject, the interactor and the presenter are each wrapped in DoubleCheck,
 * so one component instance hands out a single copy of each. Repositories, executors, preferences,
 * trackers and remote config are fetched from the application component on every request and are
 * not cached here. The interactor is made from the car, app and favorite repositories plus the
 * thread executor, and the presenter is made from that interactor plus the post-execution thread.
 * inject then pushes the presenter and six application-level objects into a MatchHolderFragment,
 * and every value taken from the application component is null-checked first.
 */
package br.com.brivomex.android.match.holder.di;

import android.content.SharedPreferences;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.match.holder.MatchHolderFragment;
import br.com.brivomex.android.match.holder.MatchHolderFragment_MembersInjector;
import br.com.brivomex.android.match.holder.MatchInteractor;
import br.com.brivomex.android.match.holder.MatchPresenter;
import br.com.brivomex.android.match.holder.MatchViewState;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

/**
 * Component for the match holder screen. It joins objects made by HolderModule with dependencies
 * taken from BrivomexApplicationComponent. It can only be created through Builder, and only once
 * both parts are set.
 */
public final class DaggerHolderComponent implements HolderComponent {
  /**
   * Cached view-state subject: getViewStates returns the same BehaviorSubject on every call for
   * the life of this component.
   */
  private Provider<BehaviorSubject<MatchViewState>> behaviorsubjectProvider;

  /**
   * This field and the three provider fields below it do no caching of their own: each get() asks
   * the application component again, so whether a shared instance comes back depends on that
   * component.
   */
  private Provider<CarRepository> carRepositoryProvider;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Cached interactor, built on the first get() from the four providers above.
   */
  private Provider<MatchInteractor> provideMatchInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached presenter: every fragment injected by this component receives this one presenter and,
   * through it, one interactor.
   */
  private Provider<MatchPresenter> provideMatchPresenterProvider;

  /**
   * Kept after initialize because the accessor methods and injectMatchHolderFragment read from it
   * directly rather than through a provider.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a missing module or
   * application component.
   */
  private DaggerHolderComponent(HolderModule holderModuleParam, BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.brivomexApplicationComponent = brivomexApplicationComponentParam;
    initialize(holderModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider field must be assigned before it is passed to a factory,
   * because create stores the field's current value, and moving the interactor line above the
   * repository lines would store null providers. No module method runs here, because DoubleCheck
   * defers the work until the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final HolderModule holderModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.behaviorsubjectProvider = DoubleCheck.provider(HolderModule_ProvideBehaviorsubjectFactory.create(holderModuleParam));
    this.carRepositoryProvider = new CarRepositoryProvider(brivomexApplicationComponentParam);
    this.appRepositoryProvider = new AppRepositoryProvider(brivomexApplicationComponentParam);
    this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(brivomexApplicationComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponentParam);
    // On the first get() the interactor factory pulls all four dependencies and calls the module
    // once; DoubleCheck's lock makes concurrent first callers share that single result.
    this.provideMatchInteractorProvider = DoubleCheck.provider(HolderModule_ProvideMatchInteractorFactory.create(holderModuleParam, carRepositoryProvider, appRepositoryProvider, favoriteRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponentParam);
    // The first presenter request also forces the interactor to be created if nothing has asked
    // for it yet.
    this.provideMatchPresenterProvider = DoubleCheck.provider(HolderModule_ProvideMatchPresenterFactory.create(holderModuleParam, provideMatchInteractorProvider, postExecutionThreadProvider));
  }

  /**
   * The first call runs the module's getViewStates, and later calls return that cached subject.
   */
  @Override
  public BehaviorSubject<MatchViewState> getViewStates() {
    return behaviorsubjectProvider.get();
  }

  /**
   * This accessor and the three after it pass the application component's object straight through;
   * if that component returns null, Preconditions throws a NullPointerException rather than
   * returning it.
   */
  @Override
  public FirebaseRemoteConfig getRemoteConfig() {
    FirebaseRemoteConfig firebaseRemoteConfig = brivomexApplicationComponent.getRemoteConfig();
    Preconditions.checkNotNullFromComponent(firebaseRemoteConfig);
    return firebaseRemoteConfig;
  }

  @Override
  public Tracker getAltTracker() {
    Tracker tracker = brivomexApplicationComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    return tracker;
  }

  @Override
  public UserPropertiesRepository getUserPropertiesRepository() {
    UserPropertiesRepository userPropertiesRepository = brivomexApplicationComponent.getUserPropertiesRepository();
    Preconditions.checkNotNullFromComponent(userPropertiesRepository);
    return userPropertiesRepository;
  }

  @Override
  public UserPreferences getUserPreferences() {
    UserPreferences userPreferences = brivomexApplicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    return userPreferences;
  }

  @Override
  public void inject(MatchHolderFragment target) {
    injectMatchHolderFragment(target);
  }

  /**
   * The presenter is set first, so the first injection builds the interactor and presenter before
   * the application-level lookups run. If a later lookup returns null, the exception is thrown
   * after the earlier fields have already been assigned.
   */
  private MatchHolderFragment injectMatchHolderFragment(MatchHolderFragment instance) {
    MatchHolderFragment_MembersInjector.injectPresenter(instance, provideMatchPresenterProvider.get());
    SharedPreferences sharedPreferences = brivomexApplicationComponent.getSharedPreferences();
    Preconditions.checkNotNullFromComponent(sharedPreferences);
    MatchHolderFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferences);
    // UserPreferences is fetched again here rather than through getUserPreferences, giving the
    // fragment whatever the application component returns at injection time.
    UserPreferences userPreferences = brivomexApplicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    MatchHolderFragment_MembersInjector.injectUserPreferences(instance, userPreferences);
    RegisterPreferences registerPreferences = brivomexApplicationComponent.getRegisterPreferences();
    Preconditions.checkNotNullFromComponent(registerPreferences);
    MatchHolderFragment_MembersInjector.injectRegisterPreferences(instance, registerPreferences);
    Tracker tracker = brivomexApplicationComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    MatchHolderFragment_MembersInjector.injectTracker(instance, tracker);
    TrackerPeople trackerPeople = brivomexApplicationComponent.getTrackerPeople();
    Preconditions.checkNotNullFromComponent(trackerPeople);
    MatchHolderFragment_MembersInjector.injectTrackerPeople(instance, trackerPeople);
    FirebaseRemoteConfig firebaseRemoteConfig = brivomexApplicationComponent.getRemoteConfig();
    Preconditions.checkNotNullFromComponent(firebaseRemoteConfig);
    MatchHolderFragment_MembersInjector.injectRemoteConfig(instance, firebaseRemoteConfig);
    return instance;
  }

  /**
   * Adapter that exposes one application-component getter as a Provider so factories can take it;
   * each get() calls through and rejects null.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread postExecutionThread = brivomexApplicationComponent.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(postExecutionThread);
      return postExecutionThread;
    }
  }

  /**
   * Same pass-through adapter for the thread executor consumed by the interactor factory.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor threadExecutor = brivomexApplicationComponent.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(threadExecutor);
      return threadExecutor;
    }
  }

  /**
   * Pass-through adapter for the app repository, read each time the interactor factory calls
   * get().
   */
  private static class AppRepositoryProvider implements Provider<AppRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    AppRepositoryProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public AppRepository get() {
      AppRepository appRepository = brivomexApplicationComponent.getAppRepository();
      Preconditions.checkNotNullFromComponent(appRepository);
      return appRepository;
    }
  }

  /**
   * Pass-through adapter for the car repository, the first dependency the interactor factory
   * resolves.
   */
  private static class CarRepositoryProvider implements Provider<CarRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    CarRepositoryProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public CarRepository get() {
      CarRepository carRepository = brivomexApplicationComponent.getCarRepository();
      Preconditions.checkNotNullFromComponent(carRepository);
      return carRepository;
    }
  }

  /**
   * Pass-through adapter for the favorite repository.
   */
  private static class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    FavoriteRepositoryProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public FavoriteRepository get() {
      FavoriteRepository favoriteRepository = brivomexApplicationComponent.getFavoriteRepository();
      Preconditions.checkNotNullFromComponent(favoriteRepository);
      return favoriteRepository;
    }
  }

  /**
   * Setters reject null at once, and calling one twice simply overwrites the earlier value. Each
   * build call makes a separate component with its own cached subject, interactor and presenter.
   */
  public static final class Builder {
    private HolderModule holderModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * If either part was never set, checkBuilderRequirement throws an IllegalStateException naming
     * the missing class before any construction happens.
     */
    public HolderComponent build() {
      Preconditions.checkBuilderRequirement(holderModule, HolderModule.class);
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerHolderComponent(holderModule, brivomexApplicationComponent);
    }

    public Builder holderModule(HolderModule holderModule) {
      Preconditions.checkNotNull(holderModule);
      this.holderModule = holderModule;
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.brivomexApplicationComponent = applicationComponent;
      return this;
    }
  }
}
