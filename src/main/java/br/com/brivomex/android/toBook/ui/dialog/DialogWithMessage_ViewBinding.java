/*
 * Connects the dialog's annotated view fields to views inside an inflated layout and releases them
 * again. The constructor resolves each field by id, and unbind clears the link and every field so
 * the dialog no longer holds the views.
 */
package br.com.brivomex.android.toBook.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogWithMessage_ViewBinding implements Unbinder {

    private DialogWithMessage target;

    public DialogWithMessage_ViewBinding(DialogWithMessage target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.partnerPicture = Utils.findRequiredViewAsType(source, R.id.partnerPicture, "field 'partnerPicture'", CircleImageView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    }

    @Override
    public void unbind() {
        DialogWithMessage target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first makes a second unbind call fail with the exception above.
        this.target = null;

        target.title = null;
        target.partnerPicture = null;
        target.message = null;
        target.btnConfirm = null;
        target.btnCancel = null;
    }
}
