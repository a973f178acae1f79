/*
 * ButterKnife binding for CustomLoadingDialog, created by ButterKnife.bind in onCreateView. It
 * finds the spinner image and message text in the inflated layout and fails with the field name if
 * one is missing or of the wrong type; unbind nulls both fields.
 */
package br.com.brivomex.android.customViews.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomLoadingDialog_ViewBinding implements Unbinder {

    private CustomLoadingDialog target;

    public CustomLoadingDialog_ViewBinding(CustomLoadingDialog target, View source) {

        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'",
                ImageView.class);
        target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.loadingMessage, "field 'loadingMessage'",
                TextView.class);

    }

    @Override
    public void unbind() {
        CustomLoadingDialog target = this.target;
        if (target != null) {

            this.target = null;
            target.loading = null;
            target.loadingMessage = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
