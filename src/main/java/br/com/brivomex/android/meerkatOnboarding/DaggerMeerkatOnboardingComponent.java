/*
 * Builds the object graph for MeerkatOnboardingActivity and fills in its presenter and tracker.
 * The thread executor and post-execution thread reach the interactor and presenter factories
 * through small adapters over the application component. Both factories are wrapped in
 * DoubleCheck. As a result, one component instance creates at most one interactor and one
 * presenter, on the first request, and hands the same objects to every later injection.
 */
package br.com.brivomex.android.meerkatOnboarding;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects MeerkatOnboardingActivity. The executors and tracker come from
 * BrivomexApplicationComponent; the interactor and presenter are scoped to this component.
 */
public final class DaggerMeerkatOnboardingComponent implements MeerkatOnboardingComponent {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<MeerkatOnboardingInteractor> meerkatOnboardingInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<MeerkatOnboardingPresenter> meerkatOnboardingPresenterProvider;

  /**
   * Held so the tracker can be read directly during each injection.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private DaggerMeerkatOnboardingComponent(MeerkatOnboardingModule meerkatOnboardingModuleParam,
      BrivomexApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(meerkatOnboardingModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MeerkatOnboardingModule meerkatOnboardingModuleParam,
      final BrivomexApplicationComponent applicationComponentParam) {
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
    // DoubleCheck memoizes the factory's result with double-checked locking. The first get()
    // builds the interactor, and later calls from any thread return that same one.
    this.meerkatOnboardingInteractorProvider = DoubleCheck.provider(MeerkatOnboardingModule_CreateInteractorFactory.create(meerkatOnboardingModuleParam, threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
    // The presenter factory receives the memoized interactor provider, so the single presenter is
    // built around the single interactor; the wrap must happen before this line uses it.
    this.meerkatOnboardingPresenterProvider = DoubleCheck.provider(MeerkatOnboardingModule_CreatePresenterFactory.create(meerkatOnboardingModuleParam, meerkatOnboardingInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(MeerkatOnboardingActivity meerkatOnboardingActivity) {
    injectMeerkatOnboardingActivity(meerkatOnboardingActivity);
  }

  private MeerkatOnboardingActivity injectMeerkatOnboardingActivity(MeerkatOnboardingActivity instance) {
    // Injecting two activities with the same component gives both the same presenter instance.
    MviActivity_MembersInjector.injectPresenter(instance, meerkatOnboardingPresenterProvider.get());
    // Throws NullPointerException if the application component returns a null tracker.
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    return instance;
  }

  public static final class Builder {
    private MeerkatOnboardingModule meerkatOnboardingModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder meerkatOnboardingModule(MeerkatOnboardingModule meerkatOnboardingModule) {
      // Null is rejected immediately with NullPointerException, so the fallback module is used
      // only when this setter is never called.
      this.meerkatOnboardingModule = Preconditions.checkNotNull(meerkatOnboardingModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module defaults to a new MeerkatOnboardingModule; the application component is required.
     */
    public MeerkatOnboardingComponent build() {
      if (meerkatOnboardingModule == null) {
        this.meerkatOnboardingModule = new MeerkatOnboardingModule();
      }
      // Only the application component is enforced; leaving it unset throws IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerMeerkatOnboardingComponent(meerkatOnboardingModule, applicationComponent);
    }
  }

  /**
   * Each get() asks the application component again. This adapter does no caching, but the
   * memoized interactor means it is called only once per component.
   */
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

  /**
   * Read only when the memoized presenter is first built, so normally once per component.
   */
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
