/*
 * Exposes one RxJava Scheduler, returned by getScheduler, for callers to use.
 */
package br.com.brivomex.android.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
