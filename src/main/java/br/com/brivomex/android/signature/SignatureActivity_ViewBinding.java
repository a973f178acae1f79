/*
 * Binds and releases SignatureActivity's toolbar field for ButterKnife. The constructor looks the
 * view up by id and fails if it is missing or of the wrong type. unbind clears the field once and
 * throws if called a second time.
 */
package br.com.brivomex.android.signature;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
