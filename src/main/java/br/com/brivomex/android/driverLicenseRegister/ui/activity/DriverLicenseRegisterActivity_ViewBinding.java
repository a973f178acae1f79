/*
 * Binds the activity's container, toolbar and app bar fields from the given root view by id, each
 * lookup being required and typed. unbind clears those fields and the stored target so views are
 * not retained after teardown.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class DriverLicenseRegisterActivity_ViewBinding implements Unbinder {
  private DriverLicenseRegisterActivity target;

  public DriverLicenseRegisterActivity_ViewBinding(DriverLicenseRegisterActivity target,
      View source) {
    this.target = target;

    target.formConatiner = Utils.findRequiredViewAsType(source, R.id.formConatiner, "field 'formConatiner'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    DriverLicenseRegisterActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so unbinding is allowed once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formConatiner = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
