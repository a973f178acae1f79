/*
 * Fans one Retrofit result out to several callbacks, calling each in list order with the same call
 * and the same response or throwable. If one callback throws, the callbacks after it are not
 * called.
 */
package br.com.brivomex.android.util;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiplexedCallback<T> implements Callback<T> {
  private final List<Callback<T>> callbacks;

  public MultiplexedCallback() {
    this.callbacks = new LinkedList<>();
  }

  public MultiplexedCallback(List<Callback<T>> callbacks) {
    this();
    // Copies the caller's list into the private one, so later changes to the caller's list are not
    // seen; a null list throws here.
    this.callbacks.addAll(callbacks);
  }

  @Override
  public final void onFailure(Call<T> call, Throwable t) {
    for (Callback<T> callback : callbacks) {
      callback.onFailure(call, t);
    }
  }

  @Override
  public final void onResponse(Call<T> call, Response<T> response) {
    for (Callback<T> callback : callbacks) {
      callback.onResponse(call, response);
    }
  }
}
