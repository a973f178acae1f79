/*
 * Builds the object graph for the partner and customer booking-request fragments. initialize()
 * adapts four application-component getters into providers and chains them. Executor,
 * post-execution thread and online booking repository feed a partner and a customer list use case,
 * and each use case plus user preferences feeds its own presenter. Both presenters and the partner
 * use case are memoized with DoubleCheck, so each component instance builds them once. The inject
 * methods fill the shared tracker and preferences fields, then the matching presenter, and for the
 * partner fragment also a people tracker.
 */
package br.com.brivomex.android.myBookingRequests.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCustomerBookingListUseCase;
import br.com.brivomex.android.domain.interactor.GetCustomerBookingListUseCase_Factory;
import br.com.brivomex.android.domain.interactor.GetPartnerBookingListUseCase;
import br.com.brivomex.android.myBookingRequests.presenter.MyCustomerRequestsPresenter;
import br.com.brivomex.android.myBookingRequests.presenter.MyPartnerRequestsPresenter;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsCustomerFragment;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsCustomerFragment_MembersInjector;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsFragment_MembersInjector;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment_MembersInjector;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the partner and customer request fragments from MyBookingRequestsModule plus the
 * application component. The constructor is private, so use builder().
 */
public final class DaggerMyBookingRequestsComponent implements MyBookingRequestsComponent {
  /**
   * Both member-injection methods read the tracker, preferences and people tracker straight from
   * it, so those values are fetched again on every injection.
   */
  private final BrivomexApplicationComponent component;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<GetPartnerBookingListUseCase> partnerBookingListUseCaseProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<MyPartnerRequestsPresenter> partnerRequestsPresenterProvider;

  private Provider<GetCustomerBookingListUseCase> customerBookingListUseCaseProvider;

  private Provider<MyCustomerRequestsPresenter> customerRequestsPresenterProvider;

  private DaggerMyBookingRequestsComponent(
      MyBookingRequestsModule myBookingRequestsModuleParam,
      BrivomexApplicationComponent componentParam) {
    this.component = componentParam;
    // Runs in the constructor, so every provider field is set before any inject method can be
    // reached.
    initialize(myBookingRequestsModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final MyBookingRequestsModule myBookingRequestsModuleParam,
      final BrivomexApplicationComponent componentParam) {
    // These three come first because both use-case factories below store the provider references
    // passed to create(); a field still null at that point would stay null inside the factory.
    this.threadExecutorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
            componentParam);
    this.postExecutionThreadProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
            componentParam);
    this.onlineBookingRepositoryProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
            componentParam);
    // Memoized, so the partner use case is built once per component via the module's
    // providePartnerBookingList and reused for every partner presenter request.
    this.partnerBookingListUseCaseProvider =
        DoubleCheck.provider(
            MyBookingRequestsModule_ProvidesBookingsListFactory.create(
                myBookingRequestsModuleParam,
                threadExecutorProvider,
                postExecutionThreadProvider,
                onlineBookingRepositoryProvider));
    // One provider serves both presenters; it caches nothing, so each presenter build calls
    // getUserPreferences() again.
    this.userPreferencesProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences(
            componentParam);
    // Needs the partner use-case provider assigned above; memoization means every
    // injectPartnerFragment on this component gets the same presenter.
    this.partnerRequestsPresenterProvider =
        DoubleCheck.provider(
            MyBookingRequestsModule_ProvidesMyPartnerRequestsPresenterFactory.create(
                myBookingRequestsModuleParam,
                partnerBookingListUseCaseProvider,
                userPreferencesProvider));
    // Not wrapped in DoubleCheck and not built through the module; it comes from
    // GetCustomerBookingListUseCase_Factory. Nothing here caches it, but because the customer
    // presenter provider below is memoized, it is requested only when that presenter is first
    // built.
    this.customerBookingListUseCaseProvider =
        GetCustomerBookingListUseCase_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, onlineBookingRepositoryProvider);
    // Memoized like the partner presenter, so injectCustomerFragment on one component always gets
    // the same customer presenter.
    this.customerRequestsPresenterProvider =
        DoubleCheck.provider(
            MyBookingRequestsModule_ProvidesMyCustomerRequestsPresenterFactory.create(
                myBookingRequestsModuleParam,
                customerBookingListUseCaseProvider,
                userPreferencesProvider));
  }

  @Override
  public void injectPartnerFragment(MyRequestsPartnerFragment myRequestsPartnerFragment) {
    // The fragment returned by the helper is discarded; injection works purely by setting fields
    // on the passed instance.
    injectPartnerFragmentMembers(myRequestsPartnerFragment);
  }

  @Override
  public void injectCustomerFragment(MyRequestsCustomerFragment myRequestsCustomerFragment) {
    injectCustomerFragmentMembers(myRequestsCustomerFragment);
  }

  private MyRequestsPartnerFragment injectPartnerFragmentMembers(
      MyRequestsPartnerFragment instance) {
    // Tracker and preferences are shared fields set through MyRequestsFragment_MembersInjector; a
    // null from either application-component getter throws a NullPointerException before the
    // presenter is set.
    MyRequestsFragment_MembersInjector.injectTracker(
        instance, Preconditions.checkNotNullFromComponent(component.getAltTracker()));
    MyRequestsFragment_MembersInjector.injectUserPreferences(
        instance, Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
    // Comes from the memoized provider, so repeated injections on one component share one
    // presenter.
    MyRequestsPartnerFragment_MembersInjector.injectPresenter(
        instance, partnerRequestsPresenterProvider.get());
    // Only the partner path sets a people tracker; the customer method below has no such step.
    MyRequestsPartnerFragment_MembersInjector.injectTrackerPeople(
        instance, Preconditions.checkNotNullFromComponent(component.getTrackerPeople()));
    return instance;
  }

  private MyRequestsCustomerFragment injectCustomerFragmentMembers(
      MyRequestsCustomerFragment instance) {
    MyRequestsFragment_MembersInjector.injectTracker(
        instance, Preconditions.checkNotNullFromComponent(component.getAltTracker()));
    MyRequestsFragment_MembersInjector.injectUserPreferences(
        instance, Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
    // Set after the shared fields, mirroring the partner order minus the people tracker.
    MyRequestsCustomerFragment_MembersInjector.injectPresenter(
        instance, customerRequestsPresenterProvider.get());
    return instance;
  }

  /**
   * Four adapters follow, one per application-component getter; each calls its getter on every
   * get(), caches nothing and throws a NullPointerException on a null result.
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
   * Shared by both use cases: the partner one through the module factory, the customer one through
   * GetCustomerBookingListUseCase_Factory.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository
      implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
        BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public OnlineBookingRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getOnlineBookingRepository());
    }
  }

  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences
      implements Provider<UserPreferences> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences(
        BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNullFromComponent(component.getUserPreferences());
    }
  }

  /**
   * The module is optional and defaults to a new MyBookingRequestsModule. The application
   * component is mandatory: build() fails if brivomexApplicationComponent(...) was never called.
   */
  public static final class Builder {
    private MyBookingRequestsModule myBookingRequestsModule;

    private BrivomexApplicationComponent component;

    private Builder() {}

    public MyBookingRequestsComponent build() {
      // The default module is created only here, after any setter calls, so a module passed in
      // earlier is never replaced.
      if (myBookingRequestsModule == null) {
        this.myBookingRequestsModule = new MyBookingRequestsModule();
      }
      // Throws IllegalStateException naming BrivomexApplicationComponent when the component was
      // not supplied.
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerMyBookingRequestsComponent(myBookingRequestsModule, component);
    }

    public Builder myBookingRequestsModule(MyBookingRequestsModule myBookingRequestsModule) {
      // A null module is rejected at once with a NullPointerException rather than at build(); a
      // second call replaces the first.
      this.myBookingRequestsModule = Preconditions.checkNotNull(myBookingRequestsModule);
      return this;
    }

    public Builder brivomexApplicationComponent(BrivomexApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
