/*
 * Wires BookingSummaryActivity in three steps: the Builder collects a module and the required
 * application component, the constructor builds a chain of providers once, and inject fills the
 * activity's presenter, tracker and user preferences. The repository and executor providers are
 * thin adapters that call a getter on the application component on every get(). The interactor and
 * presenter providers are wrapped in DoubleCheck, so each component creates at most one of each
 * and reuses it for every activity it injects. The tracker and preferences are fetched anew from
 * the application component on each injection.
 */
package br.com.brivomex.android.bookingSummary;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for BookingSummaryActivity. Shared objects (repositories, executors, tracker,
 * preferences) come from BrivomexApplicationComponent; the interactor and presenter come from
 * BookingSummaryModule.
 */
public final class DaggerBookingSummaryComponent implements BookingSummaryComponent {
  /**
   * These provider fields are assigned only in initialize, which the constructor calls, so none is
   * null once construction finishes.
   */
  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<CloudUserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Memoized through DoubleCheck and read by the presenter factory, so the presenter receives this
   * component's single interactor.
   */
  private Provider<BookingSummaryInteractor> interactorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Memoized, so every activity injected by this component gets the same presenter instance.
   */
  private Provider<BookingSummaryPresenter> presenterProvider;

  /**
   * Kept after initialize because the injection method reads the tracker and preferences directly
   * from it, not through a provider field.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerBookingSummaryComponent(BookingSummaryModule module,
      BrivomexApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // Must run in the constructor, because inject reads presenterProvider, which stays null until
    // initialize assigns it.
    initialize(module, applicationComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BookingSummaryModule module,
      final BrivomexApplicationComponent applicationComponent) {
    this.onlineBookingRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(applicationComponent);
    this.userRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(applicationComponent);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(applicationComponent);
    // Built after the three adapters it reads. Nothing is created yet: the module's interactor
    // method first runs on the first get().
    this.interactorProvider = DoubleCheck.provider(BookingSummaryModule_ProvideBookingSummaryInteractorFactory.create(module, onlineBookingRepositoryProvider, userRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(applicationComponent);
    // Needs interactorProvider, so it must be assigned after it. Like the interactor, the
    // presenter is only created on its first get().
    this.presenterProvider = DoubleCheck.provider(BookingSummaryModule_ProvideBookingSummaryPresenterFactory.create(module, interactorProvider, postExecutionThreadProvider));
  }

  private BookingSummaryActivity injectBookingSummaryActivity(BookingSummaryActivity instance) {
    // The presenter goes first. Its first get() also creates the interactor and reads the three
    // adapters.
    MviActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Read straight from the application component. A null tracker throws NullPointerException
    // after the presenter has already been set on the activity.
    Tracker tracker = applicationComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    MviActivity_MembersInjector.injectTracker(instance, tracker);
    UserPreferences userPreferences = applicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    BookingSummaryActivity_MembersInjector.injectUserPreferences(instance, userPreferences);
    return instance;
  }

  @Override
  public void inject(BookingSummaryActivity activity) {
    injectBookingSummaryActivity(activity);
  }

  /**
   * Each setter rejects null at once, and a second call overwrites the first value. Only the
   * application component is required.
   */
  public static final class Builder {
    private BookingSummaryModule module;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder bookingSummaryModule(BookingSummaryModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }

    public BookingSummaryComponent build() {
      if (module == null) {
      // A missing module is replaced by a new default BookingSummaryModule, so calling
      // bookingSummaryModule() is optional.
      this.module = new BookingSummaryModule();
    }
      // Throws if applicationComponent was never called, so the component is never built
      // without its parent.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerBookingSummaryComponent(module, applicationComponent);
    }
  }

  /**
   * Each get() calls the application component's getter again, so any caching belongs to that
   * component. A null result throws NullPointerException.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      OnlineBookingRepository repository = applicationComponent.getOnlineBookingRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Same pattern, reading getCloudUserRepository on every get().
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CloudUserRepository get() {
      CloudUserRepository repository = applicationComponent.getCloudUserRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Same pattern, reading getThreadExecutor on every get().
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor executor = applicationComponent.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(executor);
      return executor;
    }
  }

  /**
   * Same pattern, reading getPostExecutionThread on every get().
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread thread = applicationComponent.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(thread);
      return thread;
    }
  }
}
