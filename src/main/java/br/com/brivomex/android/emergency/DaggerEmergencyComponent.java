/*
 * Builds the object graph for EmergencyActivity with Dagger. A Builder collects an EmergencyModule
 * and the application component, and the constructor wires the providers once in initialize. After
 * that, inject fills an activity's presenter and tracker. The repository, thread executor and
 * post-execution thread come from the application component through small adapter providers. They
 * feed the module's interactor factory, and the interactor plus the post-execution thread feed the
 * presenter factory. Interactor and presenter are wrapped in DoubleCheck, so each component
 * instance builds them at most once and hands the same objects to every activity it injects.
 */
package br.com.brivomex.android.emergency;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEmergencyComponent implements EmergencyComponent {
  /**
   * Kept for the tracker lookup in injectActivity; the other dependencies are reached through the
   * provider fields below.
   */
  private final BrivomexApplicationComponent component;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<EmergencyInteractor> emergencyInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EmergencyPresenter> emergencyPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they are when it is created. The
   * repository and executor providers must be set before the interactor factory, and the
   * interactor provider before the presenter factory, or a factory would hold null and fail on its
   * first get.
   */
  private void initialize(
      final EmergencyModule emergencyModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.appRepositoryProvider = new AppRepositoryProvider(brivomexApplicationComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponentParam);
    this.emergencyInteractorProvider =
        DoubleCheck.provider(
            EmergencyModule_ProvideEmergencyInteractorFactory.create(
                emergencyModuleParam,
                appRepositoryProvider,
                threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponentParam);
    this.emergencyPresenterProvider =
        DoubleCheck.provider(
            EmergencyModule_ProvideEmergencyPresenterFactory.create(
                emergencyModuleParam,
                emergencyInteractorProvider,
                postExecutionThreadProvider));
  }

  /**
   * The first call runs the whole chain: the presenter provider asks the interactor provider,
   * which pulls the repository and executor from the application component. Later calls reuse the
   * cached presenter. The tracker is looked up again on every call, and a null from getAltTracker
   * throws instead of being injected.
   */
  private EmergencyActivity injectActivity(EmergencyActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, emergencyPresenterProvider.get());
    Tracker tracker = Preconditions.checkNotNullFromComponent(component.getAltTracker());
    MviActivity_MembersInjector.injectTracker(instance, tracker);
    return instance;
  }

  @Override
  public void inject(EmergencyActivity emergencyActivity) {
    injectActivity(emergencyActivity);
  }

  private DaggerEmergencyComponent(
      EmergencyModule emergencyModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.component = brivomexApplicationComponentParam;
    initialize(emergencyModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * Adapts one application component getter to a Provider without caching, so each get asks the
   * component again and throws if it returns null; the two classes below do the same for their
   * getters.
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

  private static class AppRepositoryProvider implements Provider<AppRepository> {
    private final BrivomexApplicationComponent component;

    AppRepositoryProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public AppRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getAppRepository());
    }
  }

  public static final class Builder {
    private EmergencyModule module;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    /**
     * An unset module falls back to a new EmergencyModule. The application component has no
     * default, so build fails if applicationComponent was never called.
     */
    public EmergencyComponent build() {
      if(module == null) {
        this.module = new EmergencyModule();
      }
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerEmergencyComponent(module, component);
    }

    public Builder emergencyModule(EmergencyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
