/*
 * Produces GetCustomerBookingListUseCase instances for Dagger from providers of a thread executor,
 * a post-execution thread and an online booking repository. Callers obtain the factory through
 * create, which only stores the three providers. Each get call then asks every provider for a
 * value and passes the results to newInstance, which runs the use case constructor. No use case is
 * cached, so every get builds a separate object that has its own repository reference as returned
 * by the provider.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerBookingListUseCase_Factory implements Factory<GetCustomerBookingListUseCase> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

    public GetCustomerBookingListUseCase_Factory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<OnlineBookingRepository> onlineBookingRepositoryProvider
    ) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    }

    @Override
    public GetCustomerBookingListUseCase get() {
        // The providers are queried on every get, in argument order. If one throws, no use case is
        // built and the exception reaches the caller of get.
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                onlineBookingRepositoryProvider.get()
        );
    }

    public static GetCustomerBookingListUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<OnlineBookingRepository> onlineBookingRepositoryProvider
    ) {
        return new GetCustomerBookingListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, onlineBookingRepositoryProvider);
    }

    public static GetCustomerBookingListUseCase newInstance(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            OnlineBookingRepository onlineBookingRepository
    ) {
        return new GetCustomerBookingListUseCase(threadExecutor, postExecutionThread, onlineBookingRepository);
    }
}
