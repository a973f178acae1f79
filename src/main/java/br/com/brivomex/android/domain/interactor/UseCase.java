/*
 * Base class for the interactors in this package. Subclasses supply buildObservable. execute
 * subscribes that Observable on the background executor, delivers its events on the post-execution
 * scheduler and records the subscriber. dispose can then cancel every running execution at once.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.UIThread;
import br.com.brivomex.android.data.executor.JobExecutor;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class UseCase<T, Params> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final CompositeDisposable disposables;

    UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Null arguments fall back to a new JobExecutor and a new UIThread, so both fields are
        // always non-null.
        this.threadExecutor = threadExecutor == null ? new JobExecutor() : threadExecutor;
        this.postExecutionThread = postExecutionThread == null ? new UIThread() : postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
     */
    abstract Observable<T> buildObservable(Params params);

    /**
     * The checks throw NullPointerException for a null subscriber. The composite itself is final
     * and set in the constructor.
     */
    private void addDisposable(Disposable disposable) {
        Preconditions.checkNotNull(disposable);
        Preconditions.checkNotNull(disposables);
        disposables.add(disposable);
    }

    /** Dispose from current {@link CompositeDisposable} */
    public void dispose() {
        // A disposed composite stays disposed. Later execute calls still subscribe, but RxJava
        // disposes each newly added subscriber at once, so a new UseCase is needed to run again.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Schedulers.from wraps the ThreadExecutor, so the upstream work runs there, while onNext,
     * onError and onComplete arrive on the post-execution scheduler.
     */
    public void execute(DisposableObserver<T> useCaseSubscriber, Params params) {
        Preconditions.checkNotNull(useCaseSubscriber);
        final Observable<T> observable = this.buildObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
        // Subscription starts before the subscriber is added, so the work may already be running.
        // Adding it afterwards still lets dispose() stop it.
        observable.subscribeWith(useCaseSubscriber);
        addDisposable(useCaseSubscriber);
    }
}
