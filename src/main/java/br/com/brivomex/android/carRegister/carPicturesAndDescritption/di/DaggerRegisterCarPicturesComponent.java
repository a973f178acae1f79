/*
 * Assembles the object graph for the car pictures screen and injects it into
 * RegisterCarPicturesFragment. Builder collects the module and the parent
 * BrivomexApplicationComponent, and the constructor runs initialize once to build every provider.
 * inject then pulls values from those providers. The three use case providers and the presenter
 * provider are wrapped in DoubleCheck, so each object is created on its first get() and reused for
 * the life of this component. The four parent-backed providers hold nothing and ask the parent on
 * every call.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter.RegisterCarPicturesPresenter;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesFragment;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.SaveCarDescritptionUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarPicturesMetadataUseCase;
import br.com.brivomex.android.domain.interactor.UploadCarImageUseCase;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the car pictures graph on top of BrivomexApplicationComponent. Executors, repository,
 * application and preferences come from that parent, while the use cases and presenter are built
 * here.
 */
public final class DaggerRegisterCarPicturesComponent implements RegisterCarPicturesComponent {
  /**
   * These provider fields are assigned only in initialize, which the constructor calls, so they
   * are set before any inject call can read them.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<UploadCarImageUseCase> uploadCarImageUseCaseProvider;

  private Provider<SaveCarPicturesMetadataUseCase> saveCarPicturesMetadataUseCaseProvider;

  private Provider<SaveCarDescritptionUseCase> saveCarDescritptionUseCaseProvider;

  private Provider<RegisterCarPicturesPresenter> presenterProvider;

  /**
   * Kept beside the providers because injectFragment reads the tracker, shared preferences and
   * user preferences straight from the parent on every inject call.
   */
  private final BrivomexApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build, which supplies a module and checks that
   * the parent component was given.
   */
  private DaggerRegisterCarPicturesComponent(RegisterCarPicturesModule registerCarPicturesModuleParam, BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(registerCarPicturesModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider fields assigned above it. Parent-backed
   * providers come first, then the three use cases, then the presenter that reads them. Moving a
   * line above one it reads would hand null to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RegisterCarPicturesModule registerCarPicturesModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
    this.carRepositoryProvider = new CarRepositoryProvider(applicationComponentParam);
    this.applicationProvider = new ApplicationProvider(applicationComponentParam);
    // DoubleCheck memoizes: the first get() runs the factory, and later calls from any thread
    // return that same use case object.
    this.uploadCarImageUseCaseProvider = DoubleCheck.provider(RegisterCarPicturesModule_ProvidesUploadCarImageUseCaseFactory.create(registerCarPicturesModuleParam, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider, applicationProvider));
    this.saveCarPicturesMetadataUseCaseProvider = DoubleCheck.provider(RegisterCarPicturesModule_ProvidesSaveCarPicturesMetadataUseCaseFactory.create(registerCarPicturesModuleParam, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider));
    this.saveCarDescritptionUseCaseProvider = DoubleCheck.provider(RegisterCarPicturesModule_ProvidesSaveCarDescritptionUseCaseFactory.create(registerCarPicturesModuleParam, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider));
    // Since the use case providers are memoized, the presenter built here holds the same use case
    // instances this component caches.
    this.presenterProvider = DoubleCheck.provider(RegisterCarPicturesModule_ProvidesRegisterCarPicuturesPresenterFactory.create(registerCarPicturesModuleParam, uploadCarImageUseCaseProvider, saveCarPicturesMetadataUseCaseProvider, saveCarDescritptionUseCaseProvider));
  }

  /**
   * Sets the fragment's four members in a fixed order. checkNotNullFromComponent throws a
   * NullPointerException if the parent returns null for the tracker, shared preferences or user
   * preferences. The presenter comes from the memoized provider, so a second fragment injected by
   * this component gets the same presenter.
   */
  private RegisterCarPicturesFragment injectFragment(RegisterCarPicturesFragment instance) {
    Tracker _tracker =
            (Tracker)
                Preconditions.checkNotNullFromComponent(applicationComponent.getTracker());
    RegisterCarPicturesFragment_MembersInjector.injectTracker(instance, _tracker);
    SharedPreferences _sharedPreferences =
            (SharedPreferences)
                Preconditions.checkNotNullFromComponent(applicationComponent.getSharedPreferences());
    RegisterCarPicturesFragment_MembersInjector.injectSharedPreferences(instance, _sharedPreferences);
    RegisterCarPicturesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UserPreferences _userPreferences =
            (UserPreferences)
                Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences());
    RegisterCarPicturesFragment_MembersInjector.injectUserPreferences(instance, _userPreferences);
    return instance;
  }

  /**
   * The fragment is changed in place; the return value of injectFragment is discarded.
   */
  @Override
  public void inject(RegisterCarPicturesFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Holds no Application itself; each get() asks the parent and throws a NullPointerException if
   * the parent gives null.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final BrivomexApplicationComponent applicationComponent;

    ApplicationProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
    }
  }

  /**
   * Same pattern as ApplicationProvider, for the car repository.
   */
  private static class CarRepositoryProvider implements Provider<CarRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    CarRepositoryProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CarRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getCarRepository());
    }
  }

  /**
   * Same pattern, for the post-execution thread.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPostExecutionThread());
    }
  }

  /**
   * Same pattern, for the thread executor.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  /**
   * The parent component must be set before build; the module is optional.
   */
  public static final class Builder {
    private RegisterCarPicturesModule registerCarPicturesModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public RegisterCarPicturesComponent build() {
      // The module is optional and falls back to a new instance. The application component is
      // required, and build fails if component was never called.
      if (registerCarPicturesModule == null) {
        this.registerCarPicturesModule = new RegisterCarPicturesModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerRegisterCarPicturesComponent(registerCarPicturesModule, applicationComponent);
    }

    /**
     * Rejects null at once with a NullPointerException instead of leaving the failure to build.
     */
    public Builder component(BrivomexApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Optional; null is rejected here, and without a call build creates a new
     * RegisterCarPicturesModule.
     */
    public Builder module(RegisterCarPicturesModule module) {
      this.registerCarPicturesModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
