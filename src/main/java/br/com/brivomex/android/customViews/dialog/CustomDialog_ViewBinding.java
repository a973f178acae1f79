/*
 * ButterKnife binding for CustomDialog: the constructor assigns six views from the inflated layout
 * and loads four drawables, and unbind releases the views. ButterKnife.bind in
 * CustomDialog.onCreateDialog creates it, so the view and drawable fields are ready before the
 * arguments are applied.
 */
package br.com.brivomex.android.customViews.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomDialog_ViewBinding implements Unbinder {

    private CustomDialog target;

    public CustomDialog_ViewBinding(CustomDialog target, View source) {

        this.target = target;

        target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'",
                Button.class);
        target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'",
                Button.class);
        target.messageTxtView = Utils.findRequiredViewAsType(source, R.id.messageTxtView, "field 'messageTxtView'",
                TextView.class);
        target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.titleTxtView, "field 'titleTxtView'",
                TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'",
                ImageView.class);
        // headerBackground is typed only as View, so a plain required-view lookup without a type
        // check is enough.
        target.headerBackground = Utils.findRequiredView(source, R.id.headerBackground, "field 'headerBackground'");

        // The drawables are resolved against the inflated view's Context, which comes from the
        // activity used in onCreateDialog.
        Context context = source.getContext();
        target.degradeGreen = ContextCompat.getDrawable(context, R.drawable.bg_degrade_green);
        target.degradePurple = ContextCompat.getDrawable(context, R.drawable.bg_degrade_purple);
        target.btnShapePurple = ContextCompat.getDrawable(context, R.drawable.btn_purple);
        target.btnShapeBlue = ContextCompat.getDrawable(context, R.drawable.btn_blue_new);
    }

    @Override
    public void unbind() {

        CustomDialog target = this.target;

        if (target != null) {

            this.target = null;
            target.btnNegative = null;
            target.btnPositive = null;
            target.messageTxtView = null;
            target.titleTxtView = null;
            target.imageView = null;
            target.headerBackground = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
