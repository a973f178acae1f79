/*
 * Builds the object graph for the timeline screen on top of an application-wide component. The
 * Builder takes the application component and an optional TimelineModule. initialize then wraps
 * each application-level dependency in a Provider that fetches it on demand and checks it for
 * null. The interactor and presenter providers are cached with DoubleCheck, so each component
 * instance hands out one presenter and one interactor. inject fills a TimelineFragment with that
 * presenter and with the tracker, remote config and user preferences taken directly from the
 * application component.
 */
package br.com.brivomex.android.timeline.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository_Factory;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.timeline.TimelineFragment;
import br.com.brivomex.android.timeline.TimelineFragment_MembersInjector;
import br.com.brivomex.android.timeline.TimelinePresenter;
import br.com.brivomex.android.timeline.interactor.TimelineInteractor;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTimelineComponent implements TimelineComponent {
  /**
   * Parent component; injectTimelineFragment reads the tracker, remote config and preferences from
   * it on every inject call.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<ServiceGenerator> serviceGeneratorProvider;

  private Provider<CloudChatRepository> chatRepositoryProvider;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<TimelineInteractor> timelineInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<TimelinePresenter> timelinePresenterProvider;

  /**
   * Entry point; the returned Builder must be given an application component before build is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before any factory that takes it. In particular, the interactor
   * provider must exist before the presenter factory that consumes it.
   */
  private void initialize(final TimelineModule builder,
      final BrivomexApplicationComponent applicationComponentParam) {
    this.onlineBookingRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(applicationComponentParam);
    this.serviceGeneratorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator(applicationComponentParam);
    // Not wrapped in DoubleCheck here. Because the interactor provider below is cached, this
    // factory is asked for a chat repository only when that single interactor is first built.
    this.chatRepositoryProvider = CloudChatRepository_Factory.create(serviceGeneratorProvider);
    this.appRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(applicationComponentParam);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(applicationComponentParam);
    // DoubleCheck calls the underlying factory on the first get only and returns the same
    // TimelineInteractor afterwards, so every presenter creation shares it.
    this.timelineInteractorProvider = DoubleCheck.provider(TimelineModule_ProvidesTimelineInteractorFactory.create(builder, onlineBookingRepositoryProvider, chatRepositoryProvider, appRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(applicationComponentParam);
    // Also cached, so repeated inject calls on the same component give fragments the same
    // TimelinePresenter. Getting a new presenter needs a new component.
    this.timelinePresenterProvider = DoubleCheck.provider(TimelineModule_ProvidesTimelinePresenterFactory.create(builder, timelineInteractorProvider, threadExecutorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(TimelineFragment timelineFragment) {
    injectTimelineFragment(timelineFragment);
  }

  /**
   * The presenter is injected first. If no earlier inject has done so, this also triggers the
   * first creation of the interactor and its repositories.
   */
  private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
    TimelineFragment_MembersInjector.injectPresenter(instance, this.timelinePresenterProvider.get());
    // Each application-level value is checked for null before injection, so a parent component
    // that returns null fails here instead of leaving a null field on the fragment.
    Tracker tracker = this.applicationComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    TimelineFragment_MembersInjector.injectTracker(instance, tracker);
    FirebaseRemoteConfig firebaseRemoteConfig = this.applicationComponent.getRemoteConfig();
    Preconditions.checkNotNullFromComponent(firebaseRemoteConfig);
    TimelineFragment_MembersInjector.injectRemoteConfig(instance, firebaseRemoteConfig);
    UserPreferences userPreferences = this.applicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    TimelineFragment_MembersInjector.injectPreferences(instance, userPreferences);
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build, which has already checked the application
   * component.
   */
  private DaggerTimelineComponent(TimelineModule timelineModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

    initialize(timelineModuleParam, applicationComponentParam);
  }

  /**
   * Collects the two inputs; each setter rejects null immediately.
   */
  public static final class Builder {
    private TimelineModule timelineModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only the module has a fallback: a missing module becomes a new TimelineModule. The
     * application component has no default and goes to Preconditions.checkBuilderRequirement before construction.
     */
    public TimelineComponent build() {
      if(timelineModule == null) {
        this.timelineModule = new TimelineModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerTimelineComponent(timelineModule, applicationComponent);
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder timelineModule(TimelineModule timelineModule) {
      this.timelineModule = Preconditions.checkNotNull(timelineModule);
      return this;
    }
  }

  /**
   * Adapts one application-component getter to a Provider: get calls the getter each time and
   * rejects a null result. The four adapters below follow the same pattern for their own types.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      OnlineBookingRepository provided = applicationComponent.getOnlineBookingRepository();
      // Throws if the parent component returns null, so the failure appears at the point of lookup
      // rather than later inside the interactor.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator implements Provider<ServiceGenerator> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ServiceGenerator get() {
      ServiceGenerator provided = applicationComponent.getServiceGenerator();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository implements Provider<AppRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppRepository get() {
      AppRepository provided = applicationComponent.getAppRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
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

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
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
}
