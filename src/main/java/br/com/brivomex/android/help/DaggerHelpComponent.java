/*
 * Builds the object graph for the help screen. It takes repositories, a thread executor, a
 * post-execution thread and a tracker from a parent BrivomexApplicationComponent, combines them
 * through HelpModule into a HelpInteractor and a HelpPresenter, and sets those on a HelpActivity
 * or HelpFragment. Builder collects the module and the parent, the constructor runs initialize
 * once, and the inject methods then read from the wired providers. The interactor and presenter
 * are memoized per component instance, so an activity and a fragment injected by the same
 * component share one presenter. Repositories and the tracker are asked of the parent on each
 * request.
 */
package br.com.brivomex.android.help;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.base.MviFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.help.HelpRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpComponent implements HelpComponent {
  /**
   * Kept after construction because tracker injection asks the parent directly on each call
   * instead of going through a cached provider.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  private Provider<HelpRepository> getHelpRepositoryProvider;

  private Provider<AppRepository> getAppRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<HelpInteractor> provideHelpInteractorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<HelpPresenter> provideHelpPresenterProvider;

  private DaggerHelpComponent(HelpModule helpModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.brivomexApplicationComponent = brivomexApplicationComponentParam;
    initialize(helpModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory keeps the provider objects passed to it, so every source
   * provider must be assigned before the factory that uses it is created. Swapping these lines
   * would hand a null provider to HelpModule, and the failure would appear only later, on the
   * first get().
   */
  private void initialize(final HelpModule helpModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    getHelpRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_helpRepository(brivomexApplicationComponentParam);
    this.getAppRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(brivomexApplicationComponentParam);
    this.getThreadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
    // DoubleCheck makes the interactor a per-component singleton: the first get() calls HelpModule
    // once and every later get() returns that same object, so the three parent lookups also happen
    // only once.
    this.provideHelpInteractorProvider = DoubleCheck.provider(HelpModule_ProvideHelpInteractorFactory.create(helpModuleParam, getHelpRepositoryProvider, getAppRepositoryProvider, getThreadExecutorProvider));
    this.getPostExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
    // Memoized the same way, so the presenter is created at most once per component, on the first
    // injection, and reused by every later activity or fragment injection.
    this.provideHelpPresenterProvider = DoubleCheck.provider(HelpModule_ProvideHelpPresenterFactory.create(helpModuleParam, provideHelpInteractorProvider, getPostExecutionThreadProvider));
  }

  /**
   * Sets the presenter and tracker fields on the activity and returns the same instance. The
   * presenter comes from the cached provider and the tracker straight from the parent.
   */
  private HelpActivity injectHelpActivity(HelpActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, provideHelpPresenterProvider.get());
    // Throws NullPointerException if the parent returns a null tracker, so a missing binding shows
    // up at injection time rather than when the tracker is first used.
    MviActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
    return instance;
  }

  /**
   * Mirrors injectHelpActivity through the fragment's member injector, so both screens receive the
   * identical presenter object from this component.
   */
  private HelpFragment injectHelpFragment(HelpFragment instance) {
    MviFragment_MembersInjector.injectPresenter(instance, provideHelpPresenterProvider.get());
    MviFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
    return instance;
  }

  @Override
  public void injectActivity(HelpActivity activity) {
    injectHelpActivity(activity);
  }

  @Override
  public void injectFragment(HelpFragment fragment) {
    injectHelpFragment(fragment);
  }

  /**
   * Collects the optional module and the required parent before construction; each setter rejects
   * null at once and returns the builder for chaining.
   */
  public static final class Builder {
    private HelpModule helpModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    public Builder helpModule(HelpModule helpModule) {
      this.helpModule = Preconditions.checkNotNull(helpModule);
      return this;
    }

    public Builder brivomexApplicationComponent(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }

    /**
     * A missing HelpModule is replaced by a new default one, so only the parent must be supplied;
     * checkBuilderRequirement throws IllegalStateException when the parent was never set.
     */
    public HelpComponent build() {
      if (helpModule == null) {
        this.helpModule = new HelpModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerHelpComponent(helpModule, brivomexApplicationComponent);
    }
  }

  /**
   * Adapts one parent accessor to a Provider and caches nothing, so each get() asks the parent
   * again and throws NullPointerException if the parent yields null.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_helpRepository implements Provider<HelpRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_helpRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public HelpRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getHelpRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository implements Provider<AppRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public AppRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAppRepository());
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
}
