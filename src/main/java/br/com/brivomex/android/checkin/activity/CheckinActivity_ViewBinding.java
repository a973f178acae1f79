/*
 * Looks up the activity's toolbar and title views in a source view, assigns them to the activity's
 * fields, and clears them again in unbind.
 */
package br.com.brivomex.android.checkin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckinActivity_ViewBinding implements Unbinder {
  private CheckinActivity target;

  public CheckinActivity_ViewBinding(CheckinActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckinActivity target = this.target;
    // A second unbind throws, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
