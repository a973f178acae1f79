/*
 * Builds a GetPartnerBookingListUseCase by calling
 * MyBookingRequestsModule.providePartnerBookingList. It passes an executor, a post-execution
 * thread and an online booking repository, all fetched from providers when get() runs. The
 * component wraps this factory in DoubleCheck, so this class keeps no result between calls and
 * only the wrapper ensures a single use case per component.
 */
package br.com.brivomex.android.myBookingRequests.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetPartnerBookingListUseCase;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBookingRequestsModule_ProvidesBookingsListFactory
    implements Factory<GetPartnerBookingListUseCase> {
  private final MyBookingRequestsModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  public MyBookingRequestsModule_ProvidesBookingsListFactory(
      MyBookingRequestsModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
  }

  @Override
  public GetPartnerBookingListUseCase get() {
    // Each call fetches all three dependencies anew, in the module method's parameter order, and
    // calls the module again; nothing is stored.
    return proxyProvidePartnerBookingList(
        module,
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        onlineBookingRepositoryProvider.get());
  }

  /**
   * Only records the module and provider references; no provider is read and no module method runs
   * until get().
   */
  public static MyBookingRequestsModule_ProvidesBookingsListFactory create(
      MyBookingRequestsModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider) {
    return new MyBookingRequestsModule_ProvidesBookingsListFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        onlineBookingRepositoryProvider);
  }

  /**
   * Lets the module method be called without a factory instance; a null result throws a
   * NullPointerException from checkNotNullFromProvides instead of reaching the caller.
   */
  public static GetPartnerBookingListUseCase proxyProvidePartnerBookingList(
      MyBookingRequestsModule instance,
      ThreadExecutor executor,
      PostExecutionThread postExecutionThread,
      OnlineBookingRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePartnerBookingList(executor, postExecutionThread, repository));
  }
}
