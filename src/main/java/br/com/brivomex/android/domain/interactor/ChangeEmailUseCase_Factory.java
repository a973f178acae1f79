/*
 * Builds ChangeEmailUseCase instances for Dagger from three providers: a thread executor, a
 * post-execution thread and a cloud user repository. The static create method only wraps the
 * providers in a new factory. Each later call to get asks every provider for a value at that
 * moment and hands the three values to newInstance, which calls the use case constructor. Every
 * get returns a new use case object, so instances are not shared unless a caller keeps one.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeEmailUseCase_Factory implements Factory<ChangeEmailUseCase> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<CloudUserRepository> cloudUserRepositoryProvider;

    public ChangeEmailUseCase_Factory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CloudUserRepository> cloudUserRepositoryProvider
    ) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.cloudUserRepositoryProvider = cloudUserRepositoryProvider;
    }

    @Override
    public ChangeEmailUseCase get() {
        // Providers are read on each call rather than at construction. A provider that returns a
        // new object per request therefore gives fresh dependencies every time, and a provider
        // that throws stops construction.
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                cloudUserRepositoryProvider.get()
        );
    }

    public static ChangeEmailUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CloudUserRepository> cloudUserRepositoryProvider
    ) {
        return new ChangeEmailUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudUserRepositoryProvider);
    }

    public static ChangeEmailUseCase newInstance(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CloudUserRepository cloudUserRepository
    ) {
        return new ChangeEmailUseCase(threadExecutor, postExecutionThread, cloudUserRepository);
    }
}
