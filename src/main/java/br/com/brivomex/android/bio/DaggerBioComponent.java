/*
 * Dagger component that injects BioActivity, taking the interactor and presenter from BioModule
 * and everything else from the application component. The builder requires the application
 * component and creates a default BioModule when none is given. initialize then wires the
 * providers in dependency order. The interactor and presenter are cached per component through
 * DoubleCheck. The repository, executor, post-execution thread, tracker and user preferences are
 * fetched from the application component on each request and checked for null.
 */
package br.com.brivomex.android.bio;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBioComponent implements BioComponent {
  private Provider<CloudUserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<BioInteractor> bioInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BioPresenter> bioPresenterProvider;

  /**
   * Kept for the tracker and user preferences, which injectBioActivity reads from the application
   * component directly rather than through a provider field.
   */
  private final BrivomexApplicationComponent component;

  private DaggerBioComponent(BioModule bioModuleParam, BrivomexApplicationComponent componentParam) {
    component = componentParam;
    initialize(bioModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives provider fields assigned on earlier lines, so moving the
   * presenter line above the interactor line would pass it a null provider.
   */
  private void initialize(final BioModule bioModuleParam,
      final BrivomexApplicationComponent componentParam) {
    this.userRepositoryProvider = new UserRepositoryProvider(componentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(componentParam);
    // DoubleCheck caches the first interactor built, so every presenter from this component uses
    // it.
    this.bioInteractorProvider = DoubleCheck.provider(BioModule_ProvideBioInteractorFactory.create(bioModuleParam, userRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(componentParam);
    // Also cached, so injecting two activities with the same component gives both of them one
    // presenter.
    this.bioPresenterProvider = DoubleCheck.provider(BioModule_ProvideBioPresenterFactory.create(bioModuleParam, bioInteractorProvider, postExecutionThreadProvider));
  }

  /**
   * Sets the presenter, then the tracker, then the user preferences. The tracker comes from
   * getAltTracker, and a null from the component throws before the field is set.
   */
  private BioActivity injectBioActivity(BioActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, bioPresenterProvider.get());
    Tracker tracker = component.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    MviActivity_MembersInjector.injectTracker(instance, tracker);
    UserPreferences userPreferences = component.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    BioActivity_MembersInjector.injectUserPreferences(instance, userPreferences);
    return instance;
  }

  @Override
  public void inject(BioActivity bioActivity) {
    injectBioActivity(bioActivity);
  }

  public static final class Builder {
    private BioModule bioModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * Example: building with only the application component uses a new BioModule(), while omitting
     * the application component makes checkBuilderRequirement throw.
     */
    public BioComponent build() {
      if (bioModule == null) {
        this.bioModule = new BioModule() ;
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerBioComponent(bioModule, brivomexApplicationComponent);
    }

    public Builder bioModule(BioModule bioModuleParam) {
      Preconditions.checkNotNull(bioModuleParam);
      this.bioModule = bioModuleParam;
      return this;
    }

    public Builder brivomexApplicationComponent(BrivomexApplicationComponent brivomexApplicationComponentParam) {
      Preconditions.checkNotNull(brivomexApplicationComponentParam);
      this.brivomexApplicationComponent = brivomexApplicationComponentParam;
      return this;
    }
  }

  /**
   * Adapters that turn application component getters into providers; none of them caches, so each
   * get asks the component again.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    PostExecutionThreadProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread thread = component.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(thread);
      return thread;
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    ThreadExecutorProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor executor = component.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(executor);
      return executor;
    }
  }

  private static class UserRepositoryProvider implements Provider<CloudUserRepository> {
    private final BrivomexApplicationComponent component;

    UserRepositoryProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CloudUserRepository get() {
      CloudUserRepository repository = component.getCloudUserRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }
}
