/*
 * ButterKnife binding used by ButterKnife.bind in CustomDialogInstruction. It looks up the button,
 * title and image views in the inflated layout and assigns them to the dialog's fields, failing
 * with an exception naming the field when one is missing or of the wrong type. unbind nulls them
 * again.
 */
package br.com.brivomex.android.customViews.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomDialogInstruction_ViewBinding implements Unbinder {

    private CustomDialogInstruction target;

    public CustomDialogInstruction_ViewBinding(CustomDialogInstruction target, View source) {

        this.target = target;

        target.btnPositive = Utils.findRequiredViewAsType(source, 2131362194, "field 'btnPositive'",
                Button.class);
        target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.titleTxtView, "field 'titleTxtView'",
                TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'",
                ImageView.class);
    }

    @Override
    public void unbind() {

        CustomDialogInstruction target = this.target;

        if (target != null) {

            this.target = null;
            target.btnPositive = null;
            target.titleTxtView = null;
            target.imageView = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
