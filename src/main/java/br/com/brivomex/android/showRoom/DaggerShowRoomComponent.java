/*
 * Wires the show-room screen's dependencies with Dagger. The Builder collects a ShowRoomModule and
 * the application component. The constructor stores the application component and calls initialize
 * to chain the providers, and inject fills ShowRoomActivity's fields. Repository, executor and
 * post-execution thread are read from the application component on each request. The interactor
 * and presenter are wrapped in DoubleCheck, so each component instance builds them once and then
 * reuses them. Because the presenter provider depends on the interactor provider, initialize must
 * create them in that order.
 */
package br.com.brivomex.android.showRoom;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Per-screen component for ShowRoomActivity. It takes app-wide objects from
 * BrivomexApplicationComponent and builds the interactor and presenter through ShowRoomModule.
 */
public final class DaggerShowRoomComponent implements ShowRoomComponent {
  /**
   * Delegating provider whose get asks the application component for the repository on every call
   * and throws if that returns null.
   */
  private Provider<AppRepository> appRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the interactor through the module and every
   * later get on this component returns that same object.
   */
  private Provider<ShowRoomInteractor> showRoomInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Also cached by DoubleCheck. Its first get pulls the cached interactor and a post-execution
   * thread, so one component hands out a single presenter.
   */
  private Provider<ShowRoomPresenter> showRoomPresenterProvider;

  /**
   * Kept for the direct getter calls in injectActivity, which read the tracker, the people tracker
   * and both preference objects on every injection.
   */
  private final BrivomexApplicationComponent applicationComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider here is built only from providers assigned above it. The interactor factory
   * therefore sees the repository and executor providers, and the presenter factory sees the
   * interactor provider. Nothing is fetched at this point; every object is produced lazily on its
   * first get.
   */
  private void initialize(final ShowRoomModule showRoomModule, final BrivomexApplicationComponent clientComponentParam) {
    this.appRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(clientComponentParam);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(clientComponentParam);
    this.showRoomInteractorProvider = DoubleCheck.provider(ShowRoomModule_ProvideShowRoomInteractorFactory.create(showRoomModule, appRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(clientComponentParam);
    this.showRoomPresenterProvider = DoubleCheck.provider(ShowRoomModule_ProvideShowRoomPresenterFactory.create(showRoomModule, showRoomInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(ShowRoomActivity target) {
    injectActivity(target);
  }

  /**
   * Sets the inherited presenter and tracker fields first, then the three fields ShowRoomActivity
   * declares. Each value from the application component passes through checkNotNullFromComponent,
   * so a null getter result throws here instead of leaving a field empty. Injecting twice with one
   * component gives the activity the same presenter both times.
   */
  private ShowRoomActivity injectActivity(ShowRoomActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, showRoomPresenterProvider.get());
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAltTracker()));
    ShowRoomActivity_MembersInjector.injectTrackerPeople(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTrackerPeople()));
    ShowRoomActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserPreferences()));
    ShowRoomActivity_MembersInjector.injectRegisterPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRegisterPreferences()));
    return instance;
  }

  /**
   * Private so that instances come only from Builder.build, which guarantees a module and a
   * non-null application component.
   */
  private DaggerShowRoomComponent(ShowRoomModule showRoomModuleParam,
      BrivomexApplicationComponent clientComponentParam) {
    this.applicationComponent = clientComponentParam;
    initialize(showRoomModuleParam, clientComponentParam);
  }

  /**
   * Reads the repository from the application component on every get, with no caching of its own.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository implements Provider<AppRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAppRepository());
    }
  }

  /**
   * Same delegating pattern, for the thread executor.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  /**
   * Same delegating pattern, for the post-execution thread.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPostExecutionThread());
    }
  }

  /**
   * Collects the two inputs. Each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private ShowRoomModule showRoomModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder showRoomModule(ShowRoomModule showRoomModule) {
      this.showRoomModule = Preconditions.checkNotNull(showRoomModule);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new ShowRoomModule. The application component is
     * required: checkBuilderRequirement throws IllegalStateException if it was never set.
     */
    public ShowRoomComponent build() {
      if (showRoomModule == null) {
        this.showRoomModule = new ShowRoomModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerShowRoomComponent(showRoomModule, applicationComponent);
    }
  }
}
