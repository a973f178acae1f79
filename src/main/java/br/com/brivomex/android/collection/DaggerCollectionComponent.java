/*
 * Holds the object graph for the collection screen. The Builder collects the module and the
 * application component, and the private constructor stores that component and runs initialize.
 * initialize chains the providers: the repository and executor adapters feed the interactor
 * factory, and the interactor factory, together with the thread adapter, feeds the presenter
 * factory. inject then writes the presenter, tracker and remote config onto a CollectionFragment.
 * The interactor and presenter are memoized per component instance, so every fragment injected by
 * the same component shares one presenter.
 */
package br.com.brivomex.android.collection;

import br.com.brivomex.android.base.MviFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that injects CollectionFragment. Collection-specific objects come from
 * CollectionModule, and app-wide ones from BrivomexApplicationComponent.
 */
public final class DaggerCollectionComponent implements CollectionComponent {
  private Provider<CarRepository> carRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the interactor and later calls return that
   * same instance.
   */
  private Provider<CollectionInteractor> collectionInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Memoized the same way, so repeated injections through this component receive the same
   * presenter.
   */
  private Provider<CollectionPresenter> collectionPresenterProvider;

  /**
   * Kept so that inject can read the tracker and remote config directly from the application
   * component, since these have no Provider field.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call stores the provider field as it is at that moment. Moving the
   * presenter line above the interactor line would therefore capture a null provider.
   */
  private void initialize(final CollectionModule collectionModule,
      final BrivomexApplicationComponent brivomexApplicationComponent) {
    // This adapter defers to the application component on each get(), so the repository is only
    // fetched when the interactor is first built.
    this.carRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(brivomexApplicationComponent);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponent);
    this.collectionInteractorProvider = DoubleCheck.provider(CollectionModule_ProvideCollectionInteractorFactory.create(collectionModule, carRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponent);
    this.collectionPresenterProvider = DoubleCheck.provider(CollectionModule_ProvideCollectionPresenterFactory.create(collectionModule, collectionInteractorProvider, postExecutionThreadProvider));
  }

  /**
   * The presenter goes in first, then the tracker from getAltTracker, then the remote config. The
   * last two are read from the application component on every injection, and each throws if its
   * getter returns null.
   */
  private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
    MviFragment_MembersInjector.injectPresenter(instance, collectionPresenterProvider.get());
    MviFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
    CollectionFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getRemoteConfig()));
    return instance;
  }

  @Override
  public void inject(CollectionFragment collectionFragment) {
    injectCollectionFragment(collectionFragment);
  }

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * application component is present.
   */
  private DaggerCollectionComponent(CollectionModule collectionModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.brivomexApplicationComponent = brivomexApplicationComponentParam;
    initialize(collectionModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * Bridges an application component getter to the Provider interface that the module factories
   * accept. It holds no value itself, so each get() calls the getter again.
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
   * Each setter rejects null at once through checkNotNull, so a bad argument fails at the call
   * rather than inside build().
   */
  public static final class Builder {
    private CollectionModule collectionModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    public Builder collectionModule(CollectionModule collectionModule) {
      this.collectionModule = Preconditions.checkNotNull(collectionModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }

    /**
     * CollectionModule is optional and defaults to a no-arg instance. A missing
     * BrivomexApplicationComponent makes checkBuilderRequirement throw IllegalStateException.
     */
    public CollectionComponent build() {
      if (collectionModule == null) {
        this.collectionModule = new CollectionModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerCollectionComponent(collectionModule, brivomexApplicationComponent);
    }

    private Builder() {
    }
  }
}
