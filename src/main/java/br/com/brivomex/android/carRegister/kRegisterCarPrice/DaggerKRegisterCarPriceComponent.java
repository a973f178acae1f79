/*
 * Wires the car-price registration screen. It builds a presenter from an interactor, and the
 * interactor needs the application component's car repository and thread executor. It then injects
 * that presenter and a tracker into a KRegisterCarPriceFragment. The Builder collects the module
 * and the required application component, the constructor lays out the provider chain once in
 * initialize, and each inject call pulls from that chain. The interactor and presenter providers
 * are wrapped in DoubleCheck, so one component instance hands the same presenter to every fragment
 * it injects. Repository, executor and post-execution thread are read from the application
 * component through small pass-through providers.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice;

import br.com.brivomex.android.base.MviFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerKRegisterCarPriceComponent implements KRegisterCarPriceComponent {
  /**
   * Kept after construction because each injection reads the tracker straight from it, not through
   * a cached provider.
   */
  private final BrivomexApplicationComponent component;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<KRegisterCarPriceInteractor> interactorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<KRegisterCarPricePresenter> presenterProvider;

  private DaggerKRegisterCarPriceComponent(KRegisterCarPriceModule kRegisterCarPriceModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.component = brivomexApplicationComponentParam;
    initialize(kRegisterCarPriceModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each Provider field must be assigned before it is passed to a factory's
   * create, because create captures the reference held at that moment. Moving the interactor line
   * above the repository or executor lines would give the factory null providers, and the first
   * get would fail.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final KRegisterCarPriceModule kRegisterCarPriceModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.carRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(brivomexApplicationComponentParam);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
    // DoubleCheck memoizes the factory, so the interactor is built at most once per component, and
    // the repository and executor are fetched once for it.
    this.interactorProvider = DoubleCheck.provider(KRegisterCarPriceModule_ProvideKRegisterCarPriceInteractorFactory.create(kRegisterCarPriceModuleParam, carRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
    // Same memoization for the presenter, whose factory pulls the already cached interactor plus a
    // post-execution thread.
    this.presenterProvider = DoubleCheck.provider(KRegisterCarPriceModule_ProvideKRegisterCarPricePresenterFactory.create(kRegisterCarPriceModuleParam, interactorProvider, postExecutionThreadProvider));
  }

  private KRegisterCarPriceFragment injectKRegisterCarPriceFragment(
      KRegisterCarPriceFragment instance) {
    // presenterProvider.get() returns the cached presenter, so two fragments injected by one
    // component share a single presenter.
    MviFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The tracker is looked up anew on every injection. checkNotNullFromComponent throws a
    // NullPointerException if the application component returns null.
    Tracker tracker = component.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    MviFragment_MembersInjector.injectTracker(instance, tracker);
    return instance;
  }

  @Override
  public void inject(KRegisterCarPriceFragment fragment) {
    injectKRegisterCarPriceFragment(fragment);
  }

  public static final class Builder {
    private KRegisterCarPriceModule kRegisterCarPriceModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * The module is optional and defaults to a new instance. The application component is
     * mandatory: checkBuilderRequirement throws IllegalStateException if it was never set.
     */
    public KRegisterCarPriceComponent build() {
      if (kRegisterCarPriceModule == null) {
        this.kRegisterCarPriceModule = new KRegisterCarPriceModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerKRegisterCarPriceComponent(kRegisterCarPriceModule, brivomexApplicationComponent);
    }

    public Builder kRegisterCarPriceModule(KRegisterCarPriceModule module) {
      // A null module is rejected here with a NullPointerException instead of silently falling
      // back to the default in build.
      this.kRegisterCarPriceModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent component) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts the application component's repository getter to a Provider. get calls through on every
   * use with no caching and throws NullPointerException on a null result.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository implements Provider<CarRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_carRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CarRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getCarRepository());
    }
  }

  /**
   * Same pass-through adapter for the thread executor; reuse comes only from the DoubleCheck
   * wrapping in initialize.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.getThreadExecutor());
    }
  }

  /**
   * Same pass-through adapter for the post-execution thread, consumed only by the presenter
   * factory.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.getPostExecutionThread());
    }
  }
}
