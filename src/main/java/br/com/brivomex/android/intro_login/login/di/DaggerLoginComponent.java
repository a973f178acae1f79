/*
 * Assembles the login screen's dependencies from a parent BrivomexApplicationComponent and a
 * LoginModule and injects them into a LoginActivity. Parent accessors are wrapped as providers and
 * fed into use-case factories, and those feed two memoized presenters. LoginPresenter is built
 * from LoginUseCase, and IntroSignUpPresenter from LoginWithFacebookUseCase plus
 * FacebookGraphRequest. Builder supplies the module and the parent, the constructor runs
 * initialize once, and injectLoginActivity then fills five fields. The component also exposes the
 * thread executor, the post-execution thread and the cloud user repository by delegating to the
 * parent on every call.
 */
package br.com.brivomex.android.intro_login.login.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.FacebookGraphRequest;
import br.com.brivomex.android.domain.interactor.FacebookGraphRequest_Factory;
import br.com.brivomex.android.domain.interactor.LoginUseCase;
import br.com.brivomex.android.domain.interactor.LoginUseCase_Factory;
import br.com.brivomex.android.domain.interactor.LoginWithFacebookUseCase;
import br.com.brivomex.android.domain.interactor.LoginWithFacebookUseCase_Factory;
import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenter;
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenter;
import br.com.brivomex.android.intro_login.login.view.LoginActivity;
import br.com.brivomex.android.intro_login.login.view.LoginActivity_MembersInjector;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.service.FacebookService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Held for the accessor methods and for tracker and preferences injection, all of which query
   * the parent directly on every call.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<CloudUserRepository> getUserRepositoryProvider;

  private Provider<BuzinaRepository> getBuzinaRepositoryProvider;

  private Provider<UserPropertiesRepository> getUserPropertiesRepositoryProvider;

  /**
   * Not memoized: each get() builds a new LoginUseCase. It is read only by the memoized login
   * presenter below, so one is built per component, when that presenter is first requested.
   */
  private Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Wrapped in DoubleCheck: the first get() creates the presenter and later calls return the same
   * object for this component's lifetime.
   */
  private Provider<LoginPresenter> providesLoginPresenterProvider;

  private Provider<LoginWithFacebookUseCase> loginWithFacebookUseCaseProvider;

  private Provider<FacebookService> facebookServiceProvider;

  private Provider<FacebookGraphRequest> facebookGraphRequestProvider;

  private Provider<IntroSignUpPresenter> providesSignUpPresenterProvider;

  private DaggerLoginComponent(LoginModule loginModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.brivomexApplicationComponent = brivomexApplicationComponentParam;
    initialize(loginModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory keeps the provider references
   * it receives. Creating a factory before its inputs were set would store null and fail only on
   * the first get(). The five providers assigned first are shared by both login use cases.
   */
  private void initialize(final LoginModule loginModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.getThreadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
    this.getPostExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
    this.getUserRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(brivomexApplicationComponentParam);
    this.getBuzinaRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_buzinaRepository(brivomexApplicationComponentParam);
    this.getUserPropertiesRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository(brivomexApplicationComponentParam);
    // Only wires the factory; no LoginUseCase exists until the login presenter provider first
    // calls get().
    this.loginUseCaseProvider = LoginUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getUserRepositoryProvider, getBuzinaRepositoryProvider, getUserPropertiesRepositoryProvider);
    this.providesLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvidesLoginPresenterFactory.create(loginModuleParam, loginUseCaseProvider));
    // Uses the same five providers as LoginUseCase, so both use cases draw their executors and
    // repositories from the parent through the same wrappers.
    this.loginWithFacebookUseCaseProvider = LoginWithFacebookUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getUserRepositoryProvider, getBuzinaRepositoryProvider, getUserPropertiesRepositoryProvider);
    // The Facebook service provider is needed only by FacebookGraphRequest, so it is created just
    // before that factory.
    this.facebookServiceProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_facebookService(brivomexApplicationComponentParam);
    this.facebookGraphRequestProvider = FacebookGraphRequest_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, facebookServiceProvider);
    // The sign-up presenter depends on two unmemoized providers; wrapping it in DoubleCheck means
    // the Facebook use case and the graph request are each built once, when the presenter is first
    // requested.
    this.providesSignUpPresenterProvider = DoubleCheck.provider(LoginModule_ProvidesSignUpPresenterFactory.create(loginModuleParam, loginWithFacebookUseCaseProvider, facebookGraphRequestProvider));
  }

  /**
   * Fills five fields of the activity: the two presenters from cached providers, then the tracker,
   * people tracker and user preferences read from the parent on each injection. Any null from the
   * parent throws NullPointerException and leaves the remaining fields unset.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(instance, providesLoginPresenterProvider.get());
    LoginActivity_MembersInjector.injectSignUpPresenter(instance, providesSignUpPresenterProvider.get());
    LoginActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
    LoginActivity_MembersInjector.injectTrackerPeople(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getTrackerPeople()));
    LoginActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getUserPreferences()));
    return instance;
  }

  /**
   * Delegates to the parent on every call with no caching here; a null from the parent throws
   * NullPointerException.
   */
  @Override
  public PostExecutionThread getPostExecutionThread() {
    return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getPostExecutionThread());
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public ThreadExecutor getThreadExecutor() {
    return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getThreadExecutor());
  }

  /**
   * Reads the same parent accessor that the user repository provider wraps, with the same null
   * check.
   */
  @Override
  public CloudUserRepository getCloudUserRepository() {
    return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getCloudUserRepository());
  }

  /**
   * Gathers the optional LoginModule and the required parent; the setters throw
   * NullPointerException on null and return the builder for chaining.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder brivomexApplicationComponent(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }

    /**
     * Without an explicit module a new default LoginModule is used. The parent has no default, and
     * checkBuilderRequirement throws IllegalStateException if it was not set.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerLoginComponent(loginModule, brivomexApplicationComponent);
    }
  }

  /**
   * Each nested class turns one parent accessor into a Provider that holds only the parent
   * reference. Its get() calls the parent every time and throws NullPointerException on a null
   * result, so whoever wraps it decides laziness and caching.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getThreadExecutor());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getPostExecutionThread());
    }
  }

  /**
   * Named for the user repository but typed and backed by getCloudUserRepository on the parent.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public CloudUserRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getCloudUserRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_buzinaRepository implements Provider<BuzinaRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_buzinaRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public BuzinaRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getBuzinaRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository implements Provider<UserPropertiesRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public UserPropertiesRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getUserPropertiesRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_facebookService implements Provider<FacebookService> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_facebookService(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public FacebookService get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getFacebookService());
    }
  }
}
