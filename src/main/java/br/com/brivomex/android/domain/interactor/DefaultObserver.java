package br.com.brivomex.android.domain.interactor;

import io.reactivex.observers.DisposableObserver;

/**
 * Default observer with no functionality.
 * Extend this class and override the methods you need.
 *
 * @param <T> the type of items this {@link DefaultObserver} can observe.
 */
public class DefaultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        // no-op by default.
    }

    @Override
    public void onComplete() {
        // no-op by default.
    }

    /**
     * Errors are dropped silently unless a subclass overrides this method.
     */
    @Override
    public void onError(Throwable e) {
        // no-op by default.
    }
}
