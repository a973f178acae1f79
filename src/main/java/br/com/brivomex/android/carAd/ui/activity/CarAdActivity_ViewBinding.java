/*
 * Fills CarAdActivity's five view fields by looking up ids in the given root view, and clears them
 * again on unbind. Each lookup is required, so a missing view or a wrong type makes the
 * constructor throw instead of leaving a null field.
 */
package br.com.brivomex.android.carAd.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarAdActivity_ViewBinding implements Unbinder {
  private CarAdActivity target;

  public CarAdActivity_ViewBinding(CarAdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.carDataContainer = Utils.findRequiredViewAsType(source, R.id.carDataContainer, "field 'carDataContainer'", FrameLayout.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footerContainer, "field 'footerContainer'", FrameLayout.class);
    target.overlayView = Utils.findRequiredView(source, R.id.overlayView, "field 'overlayView'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    CarAdActivity target = this.target;
    // target is cleared before the fields are reset, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.carDataContainer = null;
    target.footerContainer = null;
    target.overlayView = null;
    target.rootLayout = null;
  }
}
