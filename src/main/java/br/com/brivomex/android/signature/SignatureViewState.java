/*
 * The three states the presenter emits; they carry no data, only their type.
 */
package br.com.brivomex.android.signature;

public interface SignatureViewState {
    final class SuccessState implements SignatureViewState {
    }

    final class ErrorState implements SignatureViewState {
    }

    final class LoadingState implements SignatureViewState {
    }
}
