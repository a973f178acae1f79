/*
 * Holds the object graph for the collection detail screen. The Builder collects the module and the
 * application component. initialize wires four adapters over the application component into the
 * interactor factory and then the presenter factory, and memoizes both products. inject writes the
 * cached presenter onto a CollectionDetailActivity, then the remote config and tracker read
 * straight from the application component. Every activity injected through one component instance
 * shares the same presenter and interactor.
 */
package br.com.brivomex.android.collectionDetail;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that injects CollectionDetailActivity. Detail-specific objects come from
 * CollectionDetailModule, and repositories, threads, tracker and remote config come from
 * BrivomexApplicationComponent.
 */
public final class DaggerCollectionDetailComponent implements CollectionDetailComponent {
  private Provider<CarRepository> carRepositoryProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * DoubleCheck-wrapped, so the interactor is created on the first request and reused from then
   * on.
   */
  private Provider<CollectionDetailInteractor> collectionDetailInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Also memoized, so injecting a second activity through this component reuses the first
   * activity's presenter.
   */
  private Provider<CollectionDetailPresenter> collectionDetailPresenterProvider;

  /**
   * Read at injection time for the remote config and tracker, which bypass the Provider fields.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three adapters must be assigned before the interactor factory is created, and that factory
   * before the presenter factory, because create captures the field values as they stand then; out
   * of order, a factory would hold null.
   */
  private void initialize(final CollectionDetailModule collectionDetailModule,
      final BrivomexApplicationComponent brivomexApplicationComponent) {
    this.carRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(brivomexApplicationComponent);
    // Used only by this component's interactor, and fetched from the application component when
    // the interactor is first built.
    this.favoriteRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_favoriteRepository(brivomexApplicationComponent);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponent);
    this.collectionDetailInteractorProvider = DoubleCheck.provider(CollectionDetailModule_ProvideCollectionDetailInteractorFactory.create(collectionDetailModule, carRepositoryProvider, favoriteRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponent);
    this.collectionDetailPresenterProvider = DoubleCheck.provider(CollectionDetailModule_ProvideCollectionDetailPresenterFactory.create(collectionDetailModule, collectionDetailInteractorProvider, postExecutionThreadProvider));
  }

  /**
   * The remote config is set before the tracker here, the reverse of injectMembers. The tracker
   * comes from getAltTracker, and either value being null makes checkNotNullFromComponent throw.
   */
  private CollectionDetailActivity injectCollectionDetailActivity(
      CollectionDetailActivity instance) {
    CollectionDetailActivity_MembersInjector.injectPresenter(instance, collectionDetailPresenterProvider.get());
    CollectionDetailActivity_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getRemoteConfig()));
    CollectionDetailActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
    return instance;
  }

  @Override
  public void inject(CollectionDetailActivity collectionDetailActivity) {
    injectCollectionDetailActivity(collectionDetailActivity);
  }

  /**
   * Private, so construction goes through Builder.build and the application component is known to
   * be non-null.
   */
  private DaggerCollectionDetailComponent(
      CollectionDetailModule collectionDetailModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.brivomexApplicationComponent = brivomexApplicationComponentParam;
    initialize(collectionDetailModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * Adapts the application component's getCarRepository to a Provider, with no caching of its own.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository implements Provider<CarRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public CarRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getCarRepository());
    }
  }

  /**
   * Same bridge for getFavoriteRepository; a null repository fails here through
   * checkNotNullFromComponent.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_favoriteRepository implements Provider<FavoriteRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_favoriteRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public FavoriteRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getFavoriteRepository());
    }
  }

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
   * The setters are named setCollectionDetailModule and setBrivomexApplicationComponent, unlike
   * the plain names in the collection component's builder.
   */
  public static final class Builder {
    private CollectionDetailModule collectionDetailModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    public Builder setCollectionDetailModule(
        CollectionDetailModule collectionDetailModule) {
      this.collectionDetailModule = Preconditions.checkNotNull(collectionDetailModule);
      return this;
    }

    public Builder setBrivomexApplicationComponent(
        BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }

    /**
     * A module that was never set defaults to a no-arg CollectionDetailModule, so only the
     * application component is required.
     */
    public CollectionDetailComponent build() {
      if (collectionDetailModule == null) {
        this.collectionDetailModule = new CollectionDetailModule();
      }
      // Throws IllegalStateException when setBrivomexApplicationComponent was never called.
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerCollectionDetailComponent(collectionDetailModule, brivomexApplicationComponent);
    }

    private Builder() {
    }
  }
}
