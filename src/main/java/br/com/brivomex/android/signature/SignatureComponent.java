package br.com.brivomex.android.signature;

import br.com.brivomex.android.di.component.ExposedComponent;

/**
 * Component whose only job is injecting SignatureFragment's presenter.
 */
public interface SignatureComponent {

  void inject(SignatureFragment target);
}
