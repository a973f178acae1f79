/*
 * ButterKnife binding for the registration activity: the constructor looks up the form container
 * and toolbar in the source view and assigns them, throwing if either is missing or of another
 * type, and unbind nulls both fields.
 */
package br.com.brivomex.android.creditCardRegister.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditCardRegisterActivity_ViewBinding implements Unbinder {

    private CreditCardRegisterActivity target;

    public CreditCardRegisterActivity_ViewBinding(CreditCardRegisterActivity target, View source) {
        this.target = target;

        target.formContainer = Utils.findRequiredViewAsType(source, R.id.fl_form_container, "field 'formContainer'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CreditCardRegisterActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.formContainer = null;
        target.toolbar = null;
    }

}
