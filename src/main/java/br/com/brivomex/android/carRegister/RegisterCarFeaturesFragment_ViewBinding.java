/*
 * Binds RegisterCarFeaturesFragment's feature list and routes clicks on the save button to save
 * through a debouncing listener. unbind clears the target, the list field and the listener, and a
 * second unbind throws IllegalStateException because the target is already null.
 */
package br.com.brivomex.android.carRegister;

import android.view.View;
import android.widget.ListView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterCarFeaturesFragment_ViewBinding implements Unbinder {
  private RegisterCarFeaturesFragment target;

  private View saveView;

  public RegisterCarFeaturesFragment_ViewBinding(final RegisterCarFeaturesFragment target,
      View source) {
    this.target = target;

    View view;
    target.featureListView = Utils.findRequiredViewAsType(source, R.id.feature_list, "field 'featureListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.car_features_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCarFeaturesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureListView = null;

    // Removing the listener keeps a late click from reaching save after the views are released.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
