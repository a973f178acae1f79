/*
 * Builds and holds the object graph for the email confirmation screen from an
 * EmailConfirmationModule and a BrivomexApplicationComponent. initialize wraps three
 * application-component getters as providers, builds the resend, get-user and change-email use
 * case factories on top of them, and feeds those into a presenter provider that creates once and
 * then caches. inject fills four fields of an EmailConfirmationActivity, reading three straight
 * from the application component and the presenter from that cached provider. Every activity
 * injected by one component instance therefore gets the same presenter. Instances come only from
 * the Builder, which requires the application component.
 */
package br.com.brivomex.android.email_confirmation;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.ChangeEmailUseCase;
import br.com.brivomex.android.domain.interactor.ChangeEmailUseCase_Factory;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase_Factory;
import br.com.brivomex.android.domain.interactor.ResendEmailUseCase;
import br.com.brivomex.android.domain.interactor.ResendEmailUseCase_Factory;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEmailConfirmationComponent implements EmailConfirmationComponent {
  /**
   * Kept for injectActivity, which reads the preferences and the login controller from it on every
   * inject call.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CloudUserRepository> userRepositoryProvider;

  private Provider<ResendEmailUseCase> resendEmailUseCaseProvider;

  private Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider;

  private Provider<ChangeEmailUseCase> changeEmailUseCaseProvider;

  private Provider<EmailConfirmationPresenterImpl> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three use case factories share the same three providers, so each use case built asks the
   * application component for its executor, post-execution thread and repository at that moment.
   * Use cases here are built only together with the presenter: the first presenterProvider.get()
   * runs the module method once, and later calls return the stored presenter.
   */
  private void initialize(EmailConfirmationModule builder,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponentParam);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponentParam);
    this.userRepositoryProvider = new CloudUserRepositoryProvider(brivomexApplicationComponentParam);
    this.resendEmailUseCaseProvider = ResendEmailUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    this.getUserByIdUseCaseProvider = GetUserByIdUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    this.changeEmailUseCaseProvider = ChangeEmailUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // Only the presenter provider passes through DoubleCheck.provider; the use case providers stay as
    // created.
    this.presenterProvider = DoubleCheck.provider(EmailConfirmationModule_ProvidesEmailConfirmationPresenterFactory.create(builder, resendEmailUseCaseProvider, getUserByIdUseCaseProvider, changeEmailUseCaseProvider));
  }

  @Override
  public void inject(EmailConfirmationActivity emailConfirmationActivity) {
    // The instance returned by injectActivity is not used here.
    injectActivity(emailConfirmationActivity);
  }

  /**
   * Fields are set in this order: user preferences, register preferences, presenter, login
   * controller. Each value read from the application component passes through Preconditions.checkNotNullFromComponent
   * before injection.
   */
  private EmailConfirmationActivity injectActivity(EmailConfirmationActivity instance) {
    UserPreferences userPreferences = applicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    EmailConfirmationActivity_MembersInjector.injectUserPreferences(instance, userPreferences);
    RegisterPreferences registerPreferences = applicationComponent.getRegisterPreferences();
    Preconditions.checkNotNullFromComponent(registerPreferences);
    EmailConfirmationActivity_MembersInjector.injectRegisterPreferences(instance, registerPreferences);
    // The first call builds the presenter; later inject calls on the same component reuse that one
    // instance.
    EmailConfirmationActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    LoginController loginController = applicationComponent.getLoginController();
    Preconditions.checkNotNullFromComponent(loginController);
    EmailConfirmationActivity_MembersInjector.injectLoginController(instance, loginController);
    return instance;
  }

  /**
   * Private, so the Builder is the only way to create a component. The application component is
   * both stored and passed to initialize, because the providers and injectActivity each read it.
   */
  private DaggerEmailConfirmationComponent(EmailConfirmationModule emailConfirmationModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.applicationComponent = brivomexApplicationComponentParam;
    initialize(emailConfirmationModuleParam, brivomexApplicationComponentParam);
  }

  public static final class Builder {
    private EmailConfirmationModule module;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public EmailConfirmationComponent build() {
      // An absent module is replaced by a new default EmailConfirmationModule, so callers need to
      // supply one only to override it.
      if (module == null) {
        this.module = new EmailConfirmationModule();
      }
      // Throws IllegalStateException if applicationComponent was never called, since nothing here
      // can stand in for it.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerEmailConfirmationComponent(module, applicationComponent);
    }

    public Builder emailConfirmationModule(
        EmailConfirmationModule emailConfirmationModule) {
      // A null module is rejected at once rather than being replaced by the default in build.
      Preconditions.checkNotNull(emailConfirmationModule);
      this.module = emailConfirmationModule;
      return this;
    }

    /**
     * Calling this twice keeps the last value.
     */
    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  /**
   * Nothing is cached: each get() asks the application component again and throws a
   * NullPointerException if it returns null. The two providers below work the same way.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor executor = applicationComponent.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(executor);
      return executor;
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread thread = applicationComponent.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(thread);
      return thread;
    }
  }

  private static class CloudUserRepositoryProvider implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    CloudUserRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CloudUserRepository get() {
      CloudUserRepository repository = applicationComponent.getCloudUserRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }
}
