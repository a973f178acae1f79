/*
 * Connects ResetPasswordFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, throwing if one is missing or has the wrong type,
 * and attaches a click listener on the confirm button that calls sendData. unbind reverses this,
 * nulling the fields and removing the listener.
 */
package br.com.brivomex.android.intro_login.reset_password;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View confirmView;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailOrCpf = Utils.findRequiredViewAsType(source, R.id.email_or_cpf, "field 'emailOrCpf'", AppCompatEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", CustomTextInputLayout.class);
    target.brivomexLoadingView = Utils.findRequiredViewAsType(source, R.id.mobie_loading_view, "field 'brivomexLoadingView'", BrivomexLoadingView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'sendData'");
    this.confirmView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not call sendData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sendData();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again; the
    // local copy keeps the fragment at hand for the field resets below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailOrCpf = null;
    target.textInputLayout = null;
    target.brivomexLoadingView = null;
    target.rootView = null;

    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
  }
}
