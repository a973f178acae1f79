/*
 * Builds the object graph for the lead calendar screen and injects it into LeadCalendarActivity.
 * The builder collects the module and the parent application component, the constructor wires the
 * providers in initialize, and each inject call puts a presenter and a tracker into the activity.
 * The executor and post-execution thread are fetched from the parent on every request, while the
 * interactor and presenter are created once per component instance and then reused.
 */
package br.com.brivomex.android.leadCalendar;

import br.com.brivomex.android.base.MviActivity_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects LeadCalendarActivity, taking the executor, the post-execution thread and the tracker
 * from BrivomexApplicationComponent and the interactor and presenter from LeadCalendarModule.
 */
public final class DaggerLeadCalendarComponent implements LeadCalendarComponent {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<LeadCalendarInteractor> interactorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<LeadCalendarPresenter> presenterProvider;

  /**
   * Kept for the tracker lookup in injectLeadCalendarActivity; the two provider classes hold their
   * own reference to the same parent.
   */
  private final BrivomexApplicationComponent component;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LeadCalendarModule leadCalendarModuleParam, final BrivomexApplicationComponent component) {
    this.threadExecutorProvider = new ThreadExecutorProvider(component);
    // DoubleCheck caches the first interactor, so every later get on this provider returns that
    // same object for the lifetime of this component.
    this.interactorProvider = DoubleCheck
        .provider(LeadCalendarModule_ProvideLeadCalendarInteractorFactory.create(leadCalendarModuleParam, threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(component);
    // Must come after interactorProvider because the presenter factory takes it. The presenter
    // therefore receives the cached interactor and is itself cached, so two activities injected by
    // one component share one presenter.
    this.presenterProvider = DoubleCheck.provider(LeadCalendarModule_ProvideLeadCalendarPresenterFactory.create(leadCalendarModuleParam, interactorProvider, postExecutionThreadProvider));
  }

  private LeadCalendarActivity injectLeadCalendarActivity(LeadCalendarActivity instance) {
    MviActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The tracker is not cached: each inject asks the parent component again. A null answer makes
    // checkNotNullFromComponent throw NullPointerException after the presenter has already been
    // set.
    Tracker tracker = component.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    MviActivity_MembersInjector.injectTracker(instance, tracker);
    return instance;
  }

  @Override
  public void inject(LeadCalendarActivity activity) {
    injectLeadCalendarActivity(activity);
  }

  private DaggerLeadCalendarComponent(LeadCalendarModule leadCalendarModuleParam,
      BrivomexApplicationComponent componentParam) {
    this.component = componentParam;
    initialize(leadCalendarModuleParam, componentParam);
  }

  public static final class Builder {
    private LeadCalendarModule module;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    /**
     * The module is optional and defaults to a new LeadCalendarModule, but the application
     * component is required: build() throws IllegalStateException if applicationComponent was never
     * called.
     */
    public LeadCalendarComponent build() {
      // Creating a default module here means a caller only has to supply applicationComponent.
      if (module == null) {
      this.module = new LeadCalendarModule();
      }
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerLeadCalendarComponent(module, component);
    }

    public Builder leadCalendarModule(LeadCalendarModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }
  }

  /**
   * Forwards every get to the parent component without caching, so it returns whatever the parent
   * gives at that moment. A null return throws NullPointerException.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    PostExecutionThreadProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread returnedComponent = component.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(returnedComponent);
      return returnedComponent;
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    ThreadExecutorProvider(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor returnedComponent = component.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(returnedComponent);
      return returnedComponent;
    }
  }
}
