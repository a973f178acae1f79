/*
 * Builds the objects for the user register screen and fills a UserRegisterActivity's fields with
 * them. The Builder collects an optional UserRegisterModule and a required
 * BrivomexApplicationComponent. The constructor then runs initialize, which chains providers in
 * three steps. Small nested providers read shared objects out of the application component, module
 * factories turn them into the create-user and upload-image use cases, and those use cases feed
 * the presenter factory. The three factories are wrapped in DoubleCheck, so each yields one
 * instance per component, and inject copies application-wide values plus that single presenter
 * into the activity.
 */
package br.com.brivomex.android.userRegister.di;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.CreateUserUseCase;
import br.com.brivomex.android.domain.interactor.UploadProfileImageUseCase;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenter;
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterActivity;
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterActivity_MembersInjector;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the user register screen. App-wide objects come from the BrivomexApplicationComponent, while
 * the two use cases and the presenter are built here from UserRegisterModule.
 */
public final class DaggerUserRegisterComponent implements UserRegisterComponent {
  /**
   * Assigned inside initialize rather than the constructor, which is why these provider fields are
   * not final; this one is shared by both use-case factories.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CloudUserRepository> cloudUserRepositoryProvider;

  private Provider<BuzinaRepository> buzinaRepositoryProvider;

  private Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  /**
   * Memoized by DoubleCheck, so every CreateUserUseCase this component hands out, including the
   * one inside the presenter, is the same object.
   */
  private Provider<CreateUserUseCase> createUserUseCaseProvider;

  private Provider<Application> applicationProvider;

  private Provider<UploadProfileImageUseCase> uploadProfileImageUseCaseProvider;

  /**
   * Also memoized: if one component injects two activities, both receive the same presenter
   * instance.
   */
  private Provider<UserRegisterPresenter> presenterProvider;

  /**
   * Kept so injectActivity can read trackers, preferences and remote config directly without
   * wrapping them in providers.
   */
  private final BrivomexApplicationComponent applicationComponent;

  /**
   * Entry point for callers; Builder.build decides which inputs are required and which are
   * defaulted.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here. The five dependency providers are assigned inline as arguments to the
   * first factory and reused by the upload factory, and the presenter factory needs both memoized
   * use-case providers. Moving any assignment later would hand null providers to a factory.
   */
  private void initialize(final UserRegisterModule userRegisterModule, final BrivomexApplicationComponent brivomexApplicationComponent) {
    this.createUserUseCaseProvider =
        DoubleCheck.provider(
            UserRegisterModule_ProvidesCreateUserFactory.create(
              userRegisterModule
              , threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponent)
              , postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponent)
              , cloudUserRepositoryProvider = new CloudUserRepositoryProvider(brivomexApplicationComponent)
              , buzinaRepositoryProvider = new BuzinaRepositoryProvider(brivomexApplicationComponent)
              , userPropertiesRepositoryProvider = new UserPropertiesRepositoryProvider(brivomexApplicationComponent)
            ));
    // Only the upload-image use case needs the Application, so its provider is created just before
    // that factory.
    this.applicationProvider = new ApplicationProvider(brivomexApplicationComponent);
    // Reuses the thread, post-execution and cloud-repository providers created above instead of
    // making new ones.
    this.uploadProfileImageUseCaseProvider =
        DoubleCheck.provider(
            UserRegisterModule_ProfileImageUseCaseFactory.create(
              userRegisterModule
              , threadExecutorProvider
              , postExecutionThreadProvider
              , cloudUserRepositoryProvider
              , applicationProvider
            ));
    // Built last because it depends on both memoized use cases; its first get also builds those
    // use cases if they do not exist yet.
    this.presenterProvider =
        DoubleCheck.provider(UserRegisterModule_ProvidesUserRegisterPresenterFactory.create(userRegisterModule, createUserUseCaseProvider, uploadProfileImageUseCaseProvider));
  }

  /**
   * Sets the activity's fields one by one. Each value taken from the application component passes
   * checkNotNullFromComponent, which throws NullPointerException on null, so a missing binding
   * fails here and not later inside the activity.
   */
  private UserRegisterActivity injectActivity(UserRegisterActivity instance) {
    // getTracker feeds the analytics tracker field and getAltTracker feeds the plain tracker
    // field; swapping these pairs would swap the two trackers.
    Tracker analyticsTracker = applicationComponent.getTracker();
    Preconditions.checkNotNullFromComponent(analyticsTracker);
    UserRegisterActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker);
    Tracker tracker = applicationComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    UserRegisterActivity_MembersInjector.injectTracker(instance, tracker);
    TrackerPeople trackerPeople = applicationComponent.getTrackerPeople();
    Preconditions.checkNotNullFromComponent(trackerPeople);
    UserRegisterActivity_MembersInjector.injectTrackerPeople(instance, trackerPeople);
    // Unlike the other values this one goes through the memoized provider, so the first inject
    // builds the presenter and both use cases.
    UserRegisterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SharedPreferences sharedPreferences = applicationComponent.getSharedPreferences();
    Preconditions.checkNotNullFromComponent(sharedPreferences);
    UserRegisterActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferences);
    RegisterPreferences registerPreferences = applicationComponent.getRegisterPreferences();
    Preconditions.checkNotNullFromComponent(registerPreferences);
    UserRegisterActivity_MembersInjector.injectRegisterPreferences(instance, registerPreferences);
    FirebaseRemoteConfig firebaseRemoteConfig = applicationComponent.getRemoteConfig();
    Preconditions.checkNotNullFromComponent(firebaseRemoteConfig);
    UserRegisterActivity_MembersInjector.injectRemoteConfig(instance, firebaseRemoteConfig);
    return instance;
  }

  /**
   * Delegates to injectActivity and discards the returned instance.
   */
  @Override
  public void inject(UserRegisterActivity activity) {
    injectActivity(activity);
  }

  /**
   * Private so instances come only from Builder.build; the application component is stored before
   * initialize runs.
   */
  private DaggerUserRegisterComponent(UserRegisterModule userRegisterModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.applicationComponent = brivomexApplicationComponentParam;
    initialize(userRegisterModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * A builder for the {@link UserRegisterComponent}.
   *
   */
  public static final class Builder {
    /**
     * Stays null unless set; build then substitutes a new module.
     */
    private UserRegisterModule userRegisterModule;

    /**
     * Required; build throws if it is still null.
     */
    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The module is optional and defaults to a fresh UserRegisterModule. The application component
     * is required, and build throws IllegalStateException naming BrivomexApplicationComponent if it
     * was never set.
     */
    public UserRegisterComponent build() {
      if (userRegisterModule == null) {
        this.userRegisterModule = new UserRegisterModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerUserRegisterComponent(userRegisterModule, applicationComponent);
    }

    /**
     * checkNotNull throws NullPointerException at once for a null argument; calling again replaces
     * the earlier value.
     */
    public Builder applicationComponent(
        BrivomexApplicationComponent component) {
      Preconditions.checkNotNull(component);
      this.applicationComponent = component;
      return this;
    }

    /**
     * Rejects null the same way; without this call build creates a default module.
     */
    public Builder userRegisterModule(UserRegisterModule module) {
      Preconditions.checkNotNull(module);
      this.userRegisterModule = module;
      return this;
    }
  }

  /**
   * Reads the executor from the application component on every get without caching it; a null
   * result throws NullPointerException.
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
   * Same pattern as ThreadExecutorProvider, for the post-execution thread.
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

  /**
   * Same pattern, for the cloud user repository used by both use cases.
   */
  private static class CloudUserRepositoryProvider implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    CloudUserRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CloudUserRepository get() {
      CloudUserRepository instance = applicationComponent.getCloudUserRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Same pattern, for the repository used only by the create-user use case.
   */
  private static class BuzinaRepositoryProvider implements Provider<BuzinaRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    BuzinaRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BuzinaRepository get() {
      BuzinaRepository instance = applicationComponent.getBuzinaRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Same pattern, for the user properties repository.
   */
  private static class UserPropertiesRepositoryProvider implements Provider<UserPropertiesRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    UserPropertiesRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPropertiesRepository get() {
      UserPropertiesRepository instance = applicationComponent.getUserPropertiesRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Same pattern, for the Application used only by the upload-image use case.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final BrivomexApplicationComponent applicationComponent;

    ApplicationProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Application get() {
      Application instance = applicationComponent.getApplication();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }
}
