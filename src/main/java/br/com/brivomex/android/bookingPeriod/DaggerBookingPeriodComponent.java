/*
 * Assembles the booking period screen's object graph: application component getters become
 * providers, which feed the interactor factory, whose cached result feeds the presenter factory,
 * whose cached result is injected into the activity. Builder enforces that an application
 * component is present and creates a default BookingPeriodModule if none was set. Interactor and
 * presenter live as long as this component instance, while the tracker and user preferences are
 * re-read from the application component on every inject call, and any null among them aborts
 * injection.
 */
package br.com.brivomex.android.bookingPeriod;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookingPeriodComponent implements BookingPeriodComponent {
  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<BookingPeriodInteractor> bookingPeriodInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * After initialize this field wraps the presenter factory in DoubleCheck; it is read only during
   * injection.
   */
  private Provider<BookingPeriodPresenter> bookingPeriodPresenterProvider;

  /**
   * Used directly at injection time for values that have no provider field, namely the tracker and
   * user preferences.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerBookingPeriodComponent(BookingPeriodModule bookingPeriodModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // The constructor is private, so Builder.build is the only way to obtain an initialised
    // component.
    initialize(bookingPeriodModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final BookingPeriodModule bookingPeriodModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    this.onlineBookingRepositoryProvider = new OnlineBookingRepositoryProvider(applicationComponentParam);
    // The app repository is specific to this screen's interactor; the other three adapters match
    // those used for the booking message screen.
    this.appRepositoryProvider = new AppRepositoryProvider(applicationComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
    // Wrapped in DoubleCheck, the interactor is created on the first get and then returned
    // unchanged for the component's lifetime.
    this.bookingPeriodInteractorProvider = DoubleCheck.provider(
        BookingPeriodModule_ProvideBookingPeriodInteractorFactory.create(bookingPeriodModuleParam, onlineBookingRepositoryProvider, appRepositoryProvider, threadExecutorProvider));
    // Assigning this after the interactor is fine because the presenter factory created next is
    // the only user, and it reads both fields at creation.
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
    // The factory is given the DoubleCheck-wrapped interactor provider, so the presenter always
    // receives the shared interactor and not a fresh one.
    this.bookingPeriodPresenterProvider = DoubleCheck.provider(
        BookingPeriodModule_ProvideBookingPeriodPresenterFactory.create(bookingPeriodModuleParam, bookingPeriodInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(BookingPeriodActivity bookingPeriodActivity) {
    injectBookingPeriodActivity(bookingPeriodActivity);
  }

  private BookingPeriodActivity injectBookingPeriodActivity(BookingPeriodActivity instance) {
    // The presenter is injected first and, being cached, is identical across activities injected
    // by this component.
    MviActivity_MembersInjector.injectPresenter(instance, bookingPeriodPresenterProvider.get());
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    // Skips the provider in BookingPeriodActivity_MembersInjector and writes the field through its
    // static method using the application component's value.
    BookingPeriodActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()));
    return instance;
  }

  public static final class Builder {
    private BookingPeriodModule bookingPeriodModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder bookingPeriodModule(BookingPeriodModule module) {
      this.bookingPeriodModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Builds a new component on each call from whatever was set, so calling it twice gives two
     * components with separate cached presenters.
     */
    public BookingPeriodComponent build() {
      // A missing module is replaced by a new default one; a null module can never arrive here,
      // because bookingPeriodModule rejects null.
      if (bookingPeriodModule == null) {
        this.bookingPeriodModule = new BookingPeriodModule();
      }
      // An unset application component causes an IllegalStateException naming
      // BrivomexApplicationComponent.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerBookingPeriodComponent(bookingPeriodModule, applicationComponent);
    }
  }

  /**
   * Looks up the app repository only when get is called, which happens when the interactor is
   * first built.
   */
  private static class AppRepositoryProvider implements Provider<AppRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    AppRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAppRepository());
    }
  }

  private static class OnlineBookingRepositoryProvider implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    OnlineBookingRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getOnlineBookingRepository());
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  /**
   * Supplies the thread the presenter is given, throwing if the application component returns
   * null.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPostExecutionThread());
    }
  }
}
