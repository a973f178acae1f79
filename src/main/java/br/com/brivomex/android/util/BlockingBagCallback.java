/*
 * Lets a caller block until a Retrofit call finishes and then read the stored Response. onResponse
 * stores the response before delegating, so the latch is released only after the response is set.
 * After a failure or a timeout, awaitResponse returns null.
 */
package br.com.brivomex.android.util;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockingBagCallback<T> implements Callback<T> {
  private BlockingCallback<T> delegate;

  private Response<T> response;

  public BlockingBagCallback() {
    // With no next callback, the inner BlockingCallback only releases its latch.
    this(null);
  }

  public BlockingBagCallback(Callback<T> next) {
    this.delegate = new BlockingCallback<>(next);
  }

  @Override
  public final void onFailure(Call<T> call, Throwable t) {
    delegate.onFailure(call, t);
  }

  @Override
  public final void onResponse(Call<T> call, Response<T> response) {
    this.response = response;
    delegate.onResponse(call, response);
  }

  public void await(long timeout, TimeUnit unit) throws InterruptedException {
    delegate.await(timeout, unit);
  }

  public Response<T> awaitResponse(long timeout, TimeUnit unit) throws InterruptedException {
    this.await(timeout, unit);
    return response;
  }
}
