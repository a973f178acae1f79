package br.com.brivomex.android.data.executor;

import br.com.brivomex.android.domain.executor.ThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use case work on a pool of background threads.
 */
public class JobExecutor implements ThreadExecutor {
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
