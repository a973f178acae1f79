/*
 * States the rating screen renders: LoadingState and SuccessState carry no data, and ErrorState
 * wraps the Throwable whose message RatingActivity.showError tries to parse.
 */
package br.com.brivomex.android.rating;

public interface RatingViewState {
  final class LoadingState implements RatingViewState { }
  final class SuccessState implements RatingViewState { }

  final class ErrorState implements RatingViewState {

    private final Throwable error;

    public ErrorState(Throwable error) {
      this.error = error;
    }

    public Throwable getError() {
      return error;
    }

    @Override
    public String toString() {
      return "ErrorState{" +
        "error=" + error +
        '}';
    }
  }
}
