/*
 * Creates FacebookGraphRequest objects for Dagger from providers of the thread executor, the
 * post-execution thread and the Facebook service. The factory is built through create, which only
 * stores the providers. Each later get call reads all three providers and forwards the values to
 * newInstance, which invokes the FacebookGraphRequest constructor. Nothing is cached, so two get
 * calls give two distinct objects.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.service.FacebookService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookGraphRequest_Factory implements Factory<FacebookGraphRequest> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<FacebookService> facebookServiceProvider;

    public FacebookGraphRequest_Factory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<FacebookService> facebookServiceProvider
    ) {
        // The providers are only stored here, and none is invoked until get runs.
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.facebookServiceProvider = facebookServiceProvider;
    }

    @Override
    public FacebookGraphRequest get() {
        // newInstance is static, so ready-made dependencies can also be passed to it directly,
        // without any providers.
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                facebookServiceProvider.get()
        );
    }

    public static FacebookGraphRequest_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<FacebookService> facebookServiceProvider
    ) {
        return new FacebookGraphRequest_Factory(threadExecutorProvider, postExecutionThreadProvider, facebookServiceProvider);
    }

    public static FacebookGraphRequest newInstance(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            FacebookService facebookService
    ) {
        return new FacebookGraphRequest(threadExecutor, postExecutionThread, facebookService);
    }
}
