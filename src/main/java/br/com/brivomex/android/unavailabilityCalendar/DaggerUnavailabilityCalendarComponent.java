/*
 * Builds the objects UnavailabilityCalendarActivity needs. The Builder collects a required
 * BrivomexApplicationComponent and an optional UnavailabilityCalendarModule, and the constructor
 * then wires the providers. The module makes the interactor from the application's booking
 * repository and thread executor, and makes the presenter from that interactor plus the
 * post-execution thread. DoubleCheck caches the presenter and the interactor, so one component
 * gives the same presenter to every activity it injects. inject() sets the presenter and then the
 * tracker on the activity.
 */
package br.com.brivomex.android.unavailabilityCalendar;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Implementation of {@link UnavailabilityCalendarComponent} */
public final class DaggerUnavailabilityCalendarComponent implements UnavailabilityCalendarComponent {
  /**
   * Kept after construction because every inject() call reads the tracker straight from it rather
   * than through a provider.
   */
  private final BrivomexApplicationComponent applicationComponent;

  /**
   * Not cached: each get() asks the application component again and throws NullPointerException if
   * it returns null.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  /**
   * Cached by DoubleCheck: the first get() builds the interactor and later calls return that same
   * instance.
   */
  private Provider<UnavailabilityCalendarInteractor> interactorProvider;

  /**
   * Cached the same way, and built only on the first injection, not in the constructor.
   */
  private Provider<UnavailabilityCalendarPresenter> presenterProvider;

  private DaggerUnavailabilityCalendarComponent(
      UnavailabilityCalendarModule unavailabilityCalendarModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // Only wires providers; no repository, executor, interactor or presenter is requested until
    // the first inject().
    initialize(unavailabilityCalendarModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final UnavailabilityCalendarModule unavailabilityCalendarModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    // Java evaluates the nested assignments left to right, so the repository, executor, interactor
    // and post-execution providers are all stored before presenterProvider. The presenter factory
    // receives the interactor as a provider, not an instance, which keeps construction lazy.
    // Example: the first presenterProvider.get() pulls the interactor, which is built from the
    // repository and executor, then pulls the post-execution thread and calls the module. Later
    // calls return the stored presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            UnavailabilityCalendarModule_ProvideUnavailabilityCalendarPresenterFactory.create(
                unavailabilityCalendarModuleParam,
                this.interactorProvider =
                    DoubleCheck.provider(
                        UnavailabilityCalendarModule_ProvideUnavailabilityCalendarInteractorFactory
                            .create(
                                unavailabilityCalendarModuleParam,
                                this.onlineBookingRepositoryProvider =
                                    new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
                                        applicationComponentParam),
                                this.threadExecutorProvider =
                                    new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
                                        applicationComponentParam))),
                this.postExecutionThreadProvider =
                    new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
                        applicationComponentParam)));
  }

  @Override
  public void inject(UnavailabilityCalendarActivity activity) {
    injectUnavailabilityCalendarActivity(activity);
  }

  private UnavailabilityCalendarActivity injectUnavailabilityCalendarActivity(
      UnavailabilityCalendarActivity instance) {
    // The presenter is set first. Its first get() may build the interactor and call the
    // application component, so a null from any of those throws here before the tracker is set.
    UnavailabilityCalendarActivity_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    // Unlike the presenter, the tracker is read from the application component on every injection
    // and is not cached; a null return throws NullPointerException.
    UnavailabilityCalendarActivity_MembersInjector.injectTracker(
        instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    return instance;
  }

  /**
   * Collects the two inputs of the component; only applicationComponent is required.
   */
  public static final class Builder {
    private UnavailabilityCalendarModule unavailabilityCalendarModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {}

    public UnavailabilityCalendarComponent build() {
      // An omitted module is replaced by a default-constructed one, so callers set it only to
      // supply their own instance.
      if (unavailabilityCalendarModule == null) {
        this.unavailabilityCalendarModule = new UnavailabilityCalendarModule();
      }
      // Throws IllegalStateException when applicationComponent() was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerUnavailabilityCalendarComponent(
          unavailabilityCalendarModule, applicationComponent);
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      // A null argument is rejected at once with NullPointerException instead of at build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder unavailabilityCalendarModule(
        UnavailabilityCalendarModule unavailabilityCalendarModule) {
      this.unavailabilityCalendarModule = Preconditions.checkNotNull(unavailabilityCalendarModule);
      return this;
    }
  }

  /**
   * Adapts one application-component getter to Provider; the three nested classes differ only in
   * which getter they call.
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
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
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

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository
      implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getOnlineBookingRepository());
    }
  }
}
