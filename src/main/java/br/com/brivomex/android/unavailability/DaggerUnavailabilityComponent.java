/*
 * Builds the dependency graph for UnavailabilityActivity. The Builder collects the application
 * component and an optional module. The constructor then creates providers that pull the booking
 * repository, thread executor and post-execution thread from the application component, and chains
 * them into interactor and presenter providers. Both of those are wrapped in DoubleCheck, so each
 * object is created at most once per component instance and is shared by every later injection.
 * inject() sets the activity's presenter from that cached provider, and asks the application
 * component for the alternate tracker on every call.
 */
package br.com.brivomex.android.unavailability;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUnavailabilityComponent implements UnavailabilityComponent {
  /**
   * Kept so injectActivity can fetch the tracker directly at injection time instead of through a
   * provider.
   */
  private final BrivomexApplicationComponent applicationComponent;

  /**
   * Memoized: the first get() builds the presenter, and later calls return the same instance for
   * this component.
   */
  private Provider<UnavailabilityPresenter> presenterProvider;

  private Provider<UnavailabilityInteractor> interactorProvider;

  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Private: instances come only from Builder.build(), which ensures the application component and
   * the module are both set.
   */
  private DaggerUnavailabilityComponent(
      UnavailabilityModule usersModule, BrivomexApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize(usersModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final UnavailabilityModule usersModule, final BrivomexApplicationComponent applicationComponent) {
    // Dependencies are created before the providers that consume them
    this.onlineBookingRepositoryProvider =
        new OnlineBookingRepositoryProvider(applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponent);
    // DoubleCheck caches the interactor, so the presenter factory gets one shared instance however
    // often it asks.
    this.interactorProvider =
        DoubleCheck.provider(
            UnavailabilityModule_ProvideUnavailabilityInteractorFactory.create(
                usersModule, onlineBookingRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponent);
    // Must come after interactorProvider is assigned, because the factory keeps the provider
    // reference it receives here. Passing a null would only fail on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            UnavailabilityModule_ProvideUnavailabilityPresenterFactory.create(
                usersModule, interactorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(UnavailabilityActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets the presenter first, then the tracker. If the tracker lookup fails, the activity is left
   * with a presenter but no tracker.
   */
  private UnavailabilityActivity injectActivity(UnavailabilityActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    Tracker altTracker = applicationComponent.getAltTracker();
    // Rejects a null tracker from the application component before it reaches the activity.
    Preconditions.checkNotNullFromComponent(altTracker);
    MviActivity_MembersInjector.injectTracker(instance, altTracker);
    return instance;
  }

  public static final class Builder {
    private BrivomexApplicationComponent applicationComponent;

    private UnavailabilityModule module;

    private Builder() {}

    public Builder applicationComponent(BrivomexApplicationComponent builder) {
      // The application component is required; a null is rejected immediately rather than at
      // build().
      Preconditions.checkNotNull(builder);
      this.applicationComponent = (BrivomexApplicationComponent) builder;
      return this;
    }

    /**
     * Optional: if this is never called, build() supplies a default UnavailabilityModule.
     */
    public Builder module(UnavailabilityModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.module = (UnavailabilityModule) appModule;
      return this;
    }

    public UnavailabilityComponent build() {
      if (module == null) {
        this.module = new UnavailabilityModule();
      }
      // Throws IllegalStateException if applicationComponent() was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerUnavailabilityComponent(module, applicationComponent);
    }
  }

  /**
   * Adapts the application component's repository accessor to a Provider. It does no caching, so
   * each get() asks the application component again and rejects a null result.
   */
  private static class OnlineBookingRepositoryProvider implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    OnlineBookingRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      OnlineBookingRepository instance = applicationComponent.getOnlineBookingRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Uncached adapter: each get() asks the application component for the thread executor and
   * rejects null.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor instance = applicationComponent.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Uncached adapter: each get() asks the application component for the post-execution thread and
   * rejects null.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread instance = applicationComponent.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }
}
