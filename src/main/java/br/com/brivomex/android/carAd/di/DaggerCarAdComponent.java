/*
 * Wires the car ad fragments to their dependencies with Dagger. The Builder collects a CarAdModule
 * and a BrivomexApplicationComponent. The private constructor stores the application component and
 * then runs initialize, which chains Provider objects over the application component's getters
 * into CarAdModule factories. injectCustomer and injectPartner fill a fragment's shared fields
 * (tracker, user preferences, remote config) straight from the application component, and its
 * presenter from the cached providers. Every fragment injected by one component instance therefore
 * gets the same presenter object, while a newly built component creates new ones.
 */
package br.com.brivomex.android.carAd.di;

import br.com.brivomex.android.carAd.presenter.CarAdPresenterCustomer;
import br.com.brivomex.android.carAd.presenter.CarAdPresenterPartner;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentCustomer;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentCustomer_MembersInjector;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentPartner;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentPartner_MembersInjector;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCarMatchDetailsUseCase;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the car ad screens. It injects CarAdFragmentCustomer and CarAdFragmentPartner, and
 * takes executors, repositories and app-wide services from BrivomexApplicationComponent.
 */
public final class DaggerCarAdComponent implements CarAdComponent {
  /**
   * The Provider fields are set only in initialize, which the constructor calls, so none is final
   * and all are null until construction finishes.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<GetCarMatchDetailsUseCase> getCarMatchDetailsUseCaseProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<CloudUserRepository> userRepositoryProvider;

  /**
   * Both presenter providers are DoubleCheck-cached, giving one presenter per role for each
   * component instance. The repository providers are not cached and call the application component
   * on every get.
   */
  private Provider<CarAdPresenterCustomer> customerPresenterProvider;

  private Provider<CarAdPresenterPartner> partnerPresenterProvider;

  /**
   * The inject methods read the tracker, user preferences and remote config from this on each
   * injection instead of going through a provider field.
   */
  private final BrivomexApplicationComponent applicationComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the use case factory takes the executor, post-execution thread and car
   * repository providers, and the customer presenter factory takes the use case provider. Each
   * field must be assigned before the line that passes it, or the factory would receive null.
   */
  private void initialize(final CarAdModule carAdModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
    this.carRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(brivomexApplicationComponentParam);
    // DoubleCheck makes the module method run at most once per component, with double-checked
    // locking if get is called from several threads.
    this.getCarMatchDetailsUseCaseProvider = DoubleCheck.provider(CarAdModule_ProvidesGetCarMatchDetailsFactory.create(carAdModuleParam, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider));
    this.favoriteRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_favoriteRepository(brivomexApplicationComponentParam);
    this.userRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(brivomexApplicationComponentParam);
    this.customerPresenterProvider = DoubleCheck.provider(CarAdModule_ProvidesCarAdPresenterCustomerFactory.create(carAdModuleParam, getCarMatchDetailsUseCaseProvider, favoriteRepositoryProvider, userRepositoryProvider));
    // The partner presenter depends only on the user and favorite repositories and takes no use
    // case.
    this.partnerPresenterProvider = DoubleCheck.provider(CarAdModule_ProvidesCarAdPresenterPartnerFactory.create(carAdModuleParam, userRepositoryProvider, favoriteRepositoryProvider));
  }

  /**
   * Base fragment fields are injected first, then the presenter. If any application-component
   * getter returns null, checkNotNullFromComponent throws NullPointerException and leaves the
   * fragment partly injected.
   */
  private CarAdFragmentCustomer injectCustomer2(CarAdFragmentCustomer instance) {
    CarAdFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    CarAdFragment_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()));
    CarAdFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRemoteConfig()));
    // Returns the cached customer presenter, so a second fragment injected by this component gets
    // the same object as the first.
    CarAdFragmentCustomer_MembersInjector.injectPresenter(instance, customerPresenterProvider.get());
    return instance;
  }

  /**
   * Same sequence as injectCustomer2, differing only in the presenter injector and the cached
   * partner presenter it passes.
   */
  private CarAdFragmentPartner injectPartner2(CarAdFragmentPartner instance) {
    CarAdFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    CarAdFragment_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()));
    CarAdFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRemoteConfig()));
    CarAdFragmentPartner_MembersInjector.injectPresenter(instance, partnerPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectCustomer(CarAdFragmentCustomer into) {
    injectCustomer2(into);
  }

  @Override
  public void injectPartner(CarAdFragmentPartner into) {
    injectPartner2(into);
  }

  /**
   * Only Builder.build calls this constructor.
   */
  private DaggerCarAdComponent(CarAdModule carAdModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.applicationComponent = brivomexApplicationComponentParam;
    initialize(carAdModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * Adapts one application-component getter to a Provider: each get calls the getter again, with
   * no caching, and a null result throws NullPointerException. The four classes below follow the
   * same pattern.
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

  public static final class Builder {
    private CarAdModule carAdModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * A missing module is replaced by a default CarAdModule. A missing application component makes
     * checkBuilderRequirement throw IllegalStateException, so setComponent must be called before
     * build.
     */
    public CarAdComponent build() {
      if (carAdModule == null) {
        this.carAdModule = new CarAdModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerCarAdComponent(carAdModule, brivomexApplicationComponent);
    }

    public Builder setModule(CarAdModule module) {
      // Null is rejected at once with NullPointerException, so build falls back to the default
      // module only when this method was never called.
      this.carAdModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(BrivomexApplicationComponent component) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
