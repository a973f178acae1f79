/*
 * Supplies CheckAppVersionUseCase objects to Dagger and holds providers for the thread executor,
 * the post-execution thread and the app repository. create stores the three providers in a new
 * factory. get pulls one value from each provider and passes them to newInstance, which simply
 * calls the use case constructor. No instance is cached, so every get call yields a separate use
 * case.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAppVersionUseCase_Factory implements Factory<CheckAppVersionUseCase> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<AppRepository> appRepositoryProvider;

    public CheckAppVersionUseCase_Factory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<AppRepository> appRepositoryProvider
    ) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.appRepositoryProvider = appRepositoryProvider;
    }

    @Override
    public CheckAppVersionUseCase get() {
        // The providers are called in argument order, executor first, each time get runs. A
        // provider that throws stops construction before the use case exists.
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                appRepositoryProvider.get()
        );
    }

    public static CheckAppVersionUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<AppRepository> appRepositoryProvider
    ) {
        return new CheckAppVersionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, appRepositoryProvider);
    }

    public static CheckAppVersionUseCase newInstance(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            AppRepository appRepository
    ) {
        return new CheckAppVersionUseCase(threadExecutor, postExecutionThread, appRepository);
    }
}
