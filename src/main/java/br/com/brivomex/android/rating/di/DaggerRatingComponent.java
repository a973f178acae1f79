/*
 * Builds the rating screen's object graph on top of the application component and injects the
 * presenter into RatingActivity. The Builder requires the application component and creates the
 * module when none is given. initialize then wraps the interactor and presenter factories in
 * DoubleCheck, so one component instance yields a single interactor and a single presenter. The
 * repository, thread executor and post-execution thread are fetched from the application component
 * on every get(). RatingActivity.onCreate builds a new component each time, so each created
 * activity gets its own presenter.
 */
package br.com.brivomex.android.rating.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.rating.RatingActivity;
import br.com.brivomex.android.rating.RatingActivity_MembersInjector;
import br.com.brivomex.android.rating.RatingInteractor;
import br.com.brivomex.android.rating.RatingPresenter;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRatingComponent implements RatingComponent {
  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<RatingInteractor> ratingInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RatingPresenter> ratingPresenterProvider;

  public static Builder builder() {
    return new DaggerRatingComponent.Builder();
  }

  private void initialize(final RatingModule ratingModule, final BrivomexApplicationComponent brivomexApplicationComponent) {
    // The repository and executor providers are assigned inside this call; the executor provider
    // must exist before the presenter factory below reuses it.
    this.ratingInteractorProvider = DoubleCheck.provider(RatingModule_ProvidesRatingInteractorFactory.create(ratingModule, this.onlineBookingRepositoryProvider = new OnlineBookingRepositoryProvider(brivomexApplicationComponent), this.threadExecutorProvider = new ThreadExecutorProvider(brivomexApplicationComponent)));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(brivomexApplicationComponent);
    // Must come after the interactor provider, which it wraps; DoubleCheck keeps the first
    // presenter it builds.
    this.ratingPresenterProvider = DoubleCheck.provider(RatingModule_ProvidesRatingPresenterFactory.create(ratingModule, this.ratingInteractorProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
  }

  private RatingActivity injectRatingActivity(RatingActivity instance) {
    // get() returns the cached presenter, so repeated inject calls on this component hand out the
    // same instance.
    RatingActivity_MembersInjector.injectPresenter(instance, this.ratingPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RatingActivity activity) {
    injectRatingActivity(activity);
  }

  /**
   * Private, so instances come only from Builder.build, which has already checked for the
   * application component.
   */
  private DaggerRatingComponent(RatingModule ratingModuleParam, BrivomexApplicationComponent brivomexApplicationComponentParam) {
    initialize(ratingModuleParam, brivomexApplicationComponentParam);
  }

  /**
   * No caching here: each get() asks the application component again and passes the result through
   * Preconditions.checkNotNullFromComponent before returning it.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread result = brivomexApplicationComponent.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(result);
      return result;
    }
  }

  /**
   * Fetches the executor from the application component on each call; this one provider is shared
   * by the interactor factory and the presenter factory.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor result = brivomexApplicationComponent.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(result);
      return result;
    }
  }

  /**
   * Fetches the repository anew on each call; only the interactor factory uses it.
   */
  private static class OnlineBookingRepositoryProvider implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    OnlineBookingRepositoryProvider(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      OnlineBookingRepository result = brivomexApplicationComponent.getOnlineBookingRepository();
      Preconditions.checkNotNullFromComponent(result);
      return result;
    }
  }

  public static final class Builder {
    private RatingModule ratingModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    /**
     * A missing module is replaced by a new RatingModule, but a missing application component
     * makes checkBuilderRequirement throw, so setApplicationComponent must be called before build.
     */
    public RatingComponent build() {
      if (ratingModule == null) {
        this.ratingModule = new RatingModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerRatingComponent(ratingModule, brivomexApplicationComponent);
    }

    public Builder setApplicationComponent(BrivomexApplicationComponent brivomexApplicationComponent) {
      // A null argument fails here, at the call, rather than later in build.
      this.brivomexApplicationComponent = (BrivomexApplicationComponent) Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }

    private Builder() {
    }
  }
}
