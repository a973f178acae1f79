/*
 * Binds the Play Store button of the update-required screen to UpdateRequiredActivity. The
 * constructor finds the view in source, stores it in the activity's goToPlayStoreBtn field and
 * sends clicks to goToPlayStore; unbind undoes both. The activity's layout must be in place first,
 * because a missing view or one that is not a Button makes the lookup throw IllegalStateException.
 */
package br.com.brivomex.android.intro_login.update_required;

import android.view.View;
import android.widget.Button;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateRequiredActivity_ViewBinding implements Unbinder {
  private UpdateRequiredActivity target;

  private View goToPlayStoreView;

  public UpdateRequiredActivity_ViewBinding(final UpdateRequiredActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_to_play_store_update_required, "field 'goToPlayStoreBtn' and method 'goToPlayStore'");
    target.goToPlayStoreBtn = Utils.castView(view, R.id.go_to_play_store_update_required, "field 'goToPlayStoreBtn'", Button.class);
    goToPlayStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPlayStore();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRequiredActivity target = this.target;
    // A second unbind call finds target already null and throws, so unbinding can succeed only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goToPlayStoreBtn = null;

    goToPlayStoreView.setOnClickListener(null);
    goToPlayStoreView = null;
  }
}
