/*
 * ButterKnife binding for ImageDialog. The constructor finds R.id.imageView in the source view and
 * assigns it to the dialog's field, failing if that view is missing or of another type. unbind
 * nulls both the field and the stored target, so neither reference is kept.
 */
package br.com.brivomex.android.customViews.dialog;

import android.view.View;
import android.widget.ImageView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the image of ImageDialog.
 */
public class ImageDialog_ViewBinding implements Unbinder {

    private ImageDialog target;

    public ImageDialog_ViewBinding(ImageDialog target, View source) {

        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'",
                ImageView.class);

    }

    /**
     * Valid once only; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        ImageDialog target = this.target;
        if (target != null) {

            this.target = null;
            target.imageView = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
