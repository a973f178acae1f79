/*
 * Declares the single injection entry point used to fill SignatureFragment's fields.
 */
package br.com.brivomex.android.signature;

public interface SignatureComponent {

  void inject(SignatureFragment target);
}
