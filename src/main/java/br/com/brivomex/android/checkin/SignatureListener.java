/*
 * Declares a one-method callback, onSignatureCaptured, that takes no arguments and returns
 * nothing.
 */
package br.com.brivomex.android.checkin;

public interface SignatureListener {
    void onSignatureCaptured();
}
