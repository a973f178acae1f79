/*
 * Adapts SignatureModule's presenter method to the Factory interface. get reads one value from
 * each of three providers in turn and passes them, with the module, to the static
 * providePresenter. That method calls the module and rejects a null result. create is only an
 * alias for the constructor, and nothing is cached, so each get yields a new presenter.
 */
package br.com.brivomex.android.signature;

import android.app.Application;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignatureModule_ProvidesSignaturePresenterFactory implements Factory<SignaturePresenter> {
    private final SignatureModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SignatureModule_ProvidesSignaturePresenterFactory(
            SignatureModule module,
            Provider<Application> applicationProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SignaturePresenter get() {
        // Providers are read on every call, in argument order: application, thread executor, then
        // post-execution thread.
        return providePresenter(module, applicationProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static SignatureModule_ProvidesSignaturePresenterFactory create(
            SignatureModule module,
            Provider<Application> applicationProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SignatureModule_ProvidesSignaturePresenterFactory(module,
                applicationProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static SignaturePresenter providePresenter(
            SignatureModule instance,
            Application application,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Fails with an exception instead of handing on a null presenter; the static form lets
        // callers skip building a factory.
        return Preconditions.checkNotNullFromProvides(instance.providesSignaturePresenter(application, threadExecutor, postExecutionThread));
    }
}
