/*
 * Binds the activity's toolbar field to the view with the toolbar id in the given source, and
 * clears that field on unbind.
 */
package br.com.brivomex.android.carRegister.root;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarRegisterActivity_ViewBinding implements Unbinder {
  private CarRegisterActivity target;

  public CarRegisterActivity_ViewBinding(CarRegisterActivity target, View source) {
    this.target = target;

    // Throws when the source has no such view or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CarRegisterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
