/*
 * ButterKnife binding that ButterKnife.bind in CustomDialogCarDeductible uses to fill the two
 * buttons and two text views from the inflated layout, and later to null them. Each lookup fails
 * with an exception naming the field if the id is missing or the view has another type.
 */
package br.com.brivomex.android.customViews.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomDialogCarDeductible_ViewBinding implements Unbinder {

    private CustomDialogCarDeductible target;

    public CustomDialogCarDeductible_ViewBinding(CustomDialogCarDeductible target, View source) {

        this.target = target;

        target.moreInfoBtn = Utils.findRequiredViewAsType(source, R.id.moreInfoBtn, "field 'moreInfoBtn'",
                Button.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'",
                Button.class);
        target.deductible = Utils.findRequiredViewAsType(source, R.id.deductible, "field 'deductible'",
                TextView.class);
        target.deductibleToOthers = Utils.findRequiredViewAsType(source, R.id.deductibleToOthers, "field 'deductibleToOthers'",
                TextView.class);

    }

    @Override
    public void unbind() {
        CustomDialogCarDeductible target = this.target;
        if (target != null) {

            this.target = null;
            target.moreInfoBtn = null;
            target.okBtn = null;
            target.deductible = null;
            target.deductibleToOthers = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
