/*
 * Builds the object graph for MeerkatActivity and fills in its presenter and tracker. The builder
 * requires both a MeerkatModule and an application component. The constructor then wires a chain
 * of providers. Preferences and the service generator feed the repository factory, the repository
 * and thread executor feed the interactor factory, and the interactor and post-execution thread
 * feed the presenter factory. None of these providers caches its result, so every presenter
 * request rebuilds the whole chain, down to the accessor calls on the application component.
 */
package br.com.brivomex.android.meerkat;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.meerkat.MeerkatRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects MeerkatActivity. Preferences, service generator, executors and tracker come from
 * BrivomexApplicationComponent; repository, interactor and presenter from MeerkatModule.
 */
public final class DaggerMeerkatComponent implements MeerkatComponent {
  /**
   * Provider fields are filled only by initialize. The factories keep the provider objects they
   * received there, so assigning new values to these fields afterwards would not reach them.
   */
  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ServiceGenerator> serviceGeneratorProvider;

  private Provider<MeerkatRepository> meerkatRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<MeerkatInteractor> meerkatInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<MeerkatPresenter> meerkatPresenterProvider;

  /**
   * Kept past initialize because the tracker is fetched from it directly on every injection rather
   * than through a provider.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerMeerkatComponent(MeerkatModule meerkatModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(meerkatModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MeerkatModule meerkatModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    this.userPreferencesProvider = new UserPreferencesProvider(applicationComponentParam);
    this.serviceGeneratorProvider = new ServiceGeneratorProvider(applicationComponentParam);
    // The repository factory receives the current values of the two provider fields, so they must
    // be assigned on the lines above. Moving this line up would hand it null providers, and the
    // failure would appear only when get() is first called.
    this.meerkatRepositoryProvider = MeerkatModule_CreateRepositoryFactory.create(meerkatModuleParam, userPreferencesProvider, serviceGeneratorProvider);
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
    this.meerkatInteractorProvider = MeerkatModule_CreateInteractorFactory.create(meerkatModuleParam, meerkatRepositoryProvider, threadExecutorProvider);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
    // Last in the chain: each get() on this provider asks the interactor provider for a new
    // interactor, which in turn asks for a new repository.
    this.meerkatPresenterProvider = MeerkatModule_CreatePresenterFactory.create(meerkatModuleParam, meerkatInteractorProvider, postExecutionThreadProvider);
  }

  @Override
  public void inject(MeerkatActivity activity) {
    injectMeerkatActivity(activity);
  }

  private MeerkatActivity injectMeerkatActivity(MeerkatActivity instance) {
    // The presenter is injected before the tracker, and each injection gets a newly built
    // presenter because nothing in the provider chain is cached.
    MviActivity_MembersInjector.injectPresenter(instance, meerkatPresenterProvider.get());
    // Throws NullPointerException if the application component returns a null tracker, so the
    // problem surfaces at injection time.
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    return instance;
  }

  public static final class Builder {
    private MeerkatModule meerkatModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder meerkatModule(MeerkatModule meerkatModule) {
      // Rejects null at once with NullPointerException; a second call replaces the module set
      // earlier.
      this.meerkatModule = Preconditions.checkNotNull(meerkatModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * MeerkatModule takes a context, so it has no default: both it and the application component
     * are required.
     */
    public MeerkatComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called;
      // the module is checked first.
      Preconditions.checkBuilderRequirement(meerkatModule, MeerkatModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerMeerkatComponent(meerkatModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's accessor to a Provider. Every get() calls the accessor
   * again, so whether instances are shared is decided by the application component.
   */
  private static final class UserPreferencesProvider implements Provider<UserPreferences> {
    private final BrivomexApplicationComponent applicationComponent;

    UserPreferencesProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferences get() {
      // A null from the application component throws NullPointerException here, during the
      // repository build.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences());
    }
  }

  private static final class ServiceGeneratorProvider implements Provider<ServiceGenerator> {
    private final BrivomexApplicationComponent applicationComponent;

    ServiceGeneratorProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ServiceGenerator get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getServiceGenerator());
    }
  }

  private static final class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  private static final class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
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
