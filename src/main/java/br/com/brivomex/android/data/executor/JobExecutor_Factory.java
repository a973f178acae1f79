package br.com.brivomex.android.data.executor;

import dagger.internal.Factory;

/**
 * Stateless factory: every get() builds a new JobExecutor, so one shared factory instance is enough.
 */
public final class JobExecutor_Factory implements Factory<JobExecutor> {
  public static JobExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JobExecutor newJobExecutor() {
    return new JobExecutor();
  }

  @Override
  public JobExecutor get() {
    return newJobExecutor();
  }

  private static final class InstanceHolder {
    private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();
  }
}
