/*
 * Adapts CheckinModule.providesCheckinPresenter to a Dagger Factory. The component builds it
 * through create, passing the module and four dependency providers. Each get then pulls one value
 * from every provider and hands them to proxyProvidesCheckinPresenter, which calls the module and
 * rejects a null result. No instance is cached here.
 */
package br.com.brivomex.android.checkin.di;

import br.com.brivomex.android.checkin.presenter.CheckinPresenter;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckinModule_ProvidesCheckinPresenterFactory implements Factory<CheckinPresenter> {
    /**
     * Module instance whose providesCheckinPresenter method is invoked on every get.
     */
    private final CheckinModule module;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

    private final Provider<ImageRepository> imageRepositoryProvider;

    public CheckinModule_ProvidesCheckinPresenterFactory(CheckinModule module,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
            Provider<ImageRepository> imageRepositoryProvider) {
        this.module = module;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    @Override
    public CheckinPresenter get() {
        // The providers are read in constructor order on each call, so two calls without an outer
        // cache produce two presenters; DaggerCheckinComponent adds that cache through
        // DoubleCheck.
        return proxyProvidesCheckinPresenter(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), onlineBookingRepositoryProvider.get(), imageRepositoryProvider.get());
    }

    /**
     * Static counterpart of the constructor that only stores the arguments and calls nothing on
     * them.
     */
    public static CheckinModule_ProvidesCheckinPresenterFactory create(CheckinModule module,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
            Provider<ImageRepository> imageRepositoryProvider) {
        return new CheckinModule_ProvidesCheckinPresenterFactory(module, threadExecutorProvider, postExecutionThreadProvider, onlineBookingRepositoryProvider, imageRepositoryProvider);
    }

    /**
     * Static so the module method can be called with ready-made dependencies, without a factory
     * instance.
     */
    public static CheckinPresenter proxyProvidesCheckinPresenter(CheckinModule instance,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            OnlineBookingRepository onlineBookingRepository, ImageRepository imageRepository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // get never yields null.
        return Preconditions.checkNotNullFromProvides(instance.providesCheckinPresenter(threadExecutor, postExecutionThread, onlineBookingRepository, imageRepository));
    }
}
