/*
 * Lets a thread wait for one Retrofit result. Both onResponse and onFailure forward to an optional
 * delegate and then, in a finally block, mark completion and count down a latch of one. That way
 * the waiter is released even if the delegate throws. await gives no sign of whether it timed out.
 */
package br.com.brivomex.android.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockingCallback<T> implements Callback<T> {
  private Callback<T> delegate;

  private CountDownLatch latch;

  private boolean completed;

  public BlockingCallback(Callback<T> delegate) {
    this.completed = false;
    this.latch = new CountDownLatch(1);
    this.delegate = delegate;
  }

  @Override
  public final void onFailure(Call<T> call, Throwable t) {
    try {
      if ((delegate) != null) {
        delegate.onFailure(call, t);
      }
    } finally {
      this.completed = true;
      latch.countDown();
    }
  }

  @Override
  public final void onResponse(Call<T> call, Response<T> response) {
    try {
      if ((delegate) != null) {
        delegate.onResponse(call, response);
      }
    } finally {
      this.completed = true;
      latch.countDown();
    }
  }

  public void await(long timeout, TimeUnit unit) throws InterruptedException {
    // Once completed, await returns at once; otherwise it blocks until a callback fires or the
    // timeout passes.
    if (!(completed)) {
      latch.await(timeout, unit);
    }
  }
}
