/*
 * Marks a java.util.concurrent.Executor type and adds no methods of its own.
 */
package br.com.brivomex.android.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
