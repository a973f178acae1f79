/*
 * Looks up the help dialog's okClick TextView in its inflated layout, stores it on the fragment,
 * and clears that field again on unbind.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import android.view.View;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DriverLicenseHelpFragment_ViewBinding implements Unbinder {
  private DriverLicenseHelpFragment target;

  public DriverLicenseHelpFragment_ViewBinding(DriverLicenseHelpFragment target, View source) {
    this.target = target;

    target.okClick = Utils.findRequiredViewAsType(source, R.id.okClick, "field 'okClick'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverLicenseHelpFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.okClick = null;
  }
}
