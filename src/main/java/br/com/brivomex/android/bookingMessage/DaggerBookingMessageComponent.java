/*
 * Wires the booking message screen: it adapts getters of BrivomexApplicationComponent into
 * providers, chains them through the module factories into an interactor and then a presenter, and
 * injects the activity. The component must be created through Builder, which demands an
 * application component and supplies a default module. Interactor and presenter are each created
 * once per component instance on first use, while the tracker and user preferences are read from
 * the application component again on every inject call. Any null coming from the application
 * component or from the module raises a NullPointerException during injection.
 */
package br.com.brivomex.android.bookingMessage;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookingMessageComponent implements BookingMessageComponent {
  /**
   * These provider fields are filled only by initialize, which runs once from the constructor, and
   * stay unchanged afterwards.
   */
  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<BookingMessageInteractor> bookingMessageInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BookingMessagePresenter> bookingMessagePresenterProvider;

  /**
   * Held for the lookups in injectBookingMessageActivity, where the tracker and user preferences
   * are fetched directly instead of through provider fields.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerBookingMessageComponent(BookingMessageModule bookingMessageModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(bookingMessageModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final BookingMessageModule bookingMessageModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    // These adapters call the application component lazily, so nothing is fetched from it until
    // the interactor or presenter is first needed.
    this.onlineBookingRepositoryProvider = new OnlineBookingRepositoryProvider(applicationComponentParam);
    this.userPropertiesRepositoryProvider = new UserPropertiesRepositoryProvider(applicationComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
    // DoubleCheck caches the first interactor the factory returns, so later get calls on this
    // field reuse it.
    this.bookingMessageInteractorProvider = DoubleCheck.provider(
        BookingMessageModule_ProvideBookingMessageInteractorFactory.create(bookingMessageModuleParam, onlineBookingRepositoryProvider, userPropertiesRepositoryProvider, threadExecutorProvider));
    // The presenter factory captures the interactor provider field's current value, so the
    // interactor provider must be assigned above this point; moving these lines after the
    // presenter line would hand the factory a null provider.
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
    this.bookingMessagePresenterProvider = DoubleCheck.provider(
        BookingMessageModule_ProvideBookingMessagePresenterFactory.create(bookingMessageModuleParam, bookingMessageInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(BookingMessageActivity bookingMessageActivity) {
    injectBookingMessageActivity(bookingMessageActivity);
  }

  private BookingMessageActivity injectBookingMessageActivity(BookingMessageActivity instance) {
    // The first inject call builds the presenter, and with it the interactor; a second activity
    // injected through the same component receives that same presenter instance.
    MviActivity_MembersInjector.injectPresenter(instance, bookingMessagePresenterProvider.get());
    // The tracker is fetched anew on every injection and must not be null, or
    // checkNotNullFromComponent throws.
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    BookingMessageActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()));
    return instance;
  }

  /**
   * Collects the two inputs for the component; only the application component is mandatory.
   */
  public static final class Builder {
    private BookingMessageModule bookingMessageModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      // Passing null fails at once with a NullPointerException, not later in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder bookingMessageModule(BookingMessageModule module) {
      this.bookingMessageModule = Preconditions.checkNotNull(module);
      return this;
    }

    public BookingMessageComponent build() {
      // Without an explicit module, a default BookingMessageModule is constructed, so callers only
      // set one when they need a customised module.
      if (bookingMessageModule == null) {
        this.bookingMessageModule = new BookingMessageModule();
      }
      // Throws IllegalStateException if applicationComponent was never called, because every
      // repository, executor and injected field depends on it.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerBookingMessageComponent(bookingMessageModule, applicationComponent);
    }
  }

  /**
   * Each of these nested providers forwards get to one application component getter and rejects a
   * null result, adapting that getter to the Provider type the factories expect.
   */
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

  private static class UserPropertiesRepositoryProvider implements Provider<UserPropertiesRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    UserPropertiesRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPropertiesRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getUserPropertiesRepository());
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
