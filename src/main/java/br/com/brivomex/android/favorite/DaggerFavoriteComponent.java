/*
 * Builds the object graph for FavoriteFragment with Dagger. A Builder collects a FavoriteModule
 * and the application component, and the constructor wires the providers once in initialize. After
 * that, inject fills a fragment's presenter and tracker. The favorite repository, thread executor
 * and post-execution thread come from the application component through small adapter providers.
 * They feed the module's interactor factory, and the interactor plus the post-execution thread
 * feed the presenter factory. Interactor and presenter are wrapped in DoubleCheck, so each
 * component instance builds them at most once and gives the same objects to every fragment it
 * injects.
 */
package br.com.brivomex.android.favorite;

import br.com.brivomex.android.base.MviFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavoriteComponent implements FavoriteComponent {
  /**
   * Kept for the tracker lookup in injectFragment; everything else is reached through the provider
   * fields below.
   */
  private final BrivomexApplicationComponent component;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<FavoriteInteractor> favoriteInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<FavoritePresenter> favoritePresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they are when it is created. The
   * repository and executor providers must exist before the interactor factory, and the interactor
   * provider before the presenter factory, or a factory would hold null and fail on its first get.
   */
  private void initialize(
      final FavoriteModule favoriteModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(brivomexApplicationComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponentParam);
    this.favoriteInteractorProvider =
        DoubleCheck.provider(
            FavoriteModule_ProvideFavoriteInteractorFactory.create(
                favoriteModuleParam,
                favoriteRepositoryProvider,
                threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponentParam);
    this.favoritePresenterProvider =
        DoubleCheck.provider(
            FavoriteModule_ProvideFavoritePresenterFactory.create(
                favoriteModuleParam,
                favoriteInteractorProvider,
                postExecutionThreadProvider));
  }

  /**
   * The first call runs the whole chain: the presenter provider asks the interactor provider,
   * which pulls the favorite repository and executor from the application component. Later calls
   * reuse the cached presenter. The tracker is fetched again on every call, and a null from
   * getAltTracker throws rather than being injected.
   */
  private FavoriteFragment injectFragment(FavoriteFragment instance) {
    MviFragment_MembersInjector.injectPresenter(instance, favoritePresenterProvider.get());
    Tracker tracker = Preconditions.checkNotNullFromComponent(component.getAltTracker());
    MviFragment_MembersInjector.injectTracker(instance, tracker);
    return instance;
  }

  @Override
  public void inject(FavoriteFragment favoriteFragment) {
    injectFragment(favoriteFragment);
  }

  private DaggerFavoriteComponent(
      FavoriteModule favoriteModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.component = brivomexApplicationComponentParam;
    initialize(favoriteModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * Adapts one application component getter to a Provider without caching, so each get asks the
   * component again and throws on null; the two classes below follow the same pattern.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    PostExecutionThreadProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.getPostExecutionThread());
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    ThreadExecutorProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.getThreadExecutor());
    }
  }

  private static class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
    private final BrivomexApplicationComponent component;

    FavoriteRepositoryProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public FavoriteRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getFavoriteRepository());
    }
  }

  public static final class Builder {
    private FavoriteModule module;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    /**
     * An unset module falls back to a new FavoriteModule. The application component has no
     * default, so build fails if component was never called.
     */
    public FavoriteComponent build() {
      if(module == null) {
        this.module = new FavoriteModule();
      }
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerFavoriteComponent(module, component);
    }

    public Builder favoriteModule(FavoriteModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Rejects null at once; leaving the value unset instead is caught later by build.
     */
    public Builder component(BrivomexApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
