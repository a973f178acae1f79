/*
 * Shows a single image file in a dialog, loaded asynchronously by Picasso. The nested Builder puts
 * the File into the arguments as a Serializable under FILE. onCreateView reads it back and asks
 * Picasso to scale it into the bound ImageView, with a placeholder while loading and an error
 * image on failure. onStart clears the window background.
 */
package br.com.brivomex.android.customViews.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ImageDialog extends DialogFragment {

    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_image, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        if (args != null) {

            // The cast holds because build stores a File under this key.
            File file = (File) args.getSerializable("FILE");

            RequestCreator rc = Picasso.get().load(file);
            // fit waits until the ImageView is measured, then scales the decoded image to that
            // size, so large photos are not decoded at full resolution.
            rc.fit();
            rc.error(R.drawable.icon_dialog_error);
            rc.placeholder(R.drawable.img_carthumb_placeholder);
            // Loading runs off the main thread; into shows the placeholder at once and later
            // replaces it with the image or with the error drawable.
            rc.into(imageView);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = null;

        if (getDialog() != null) {
            window = getDialog().getWindow();
        }

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static class Builder {

        private File file;

        public Builder() {

        }

        public ImageDialog build() {

            ImageDialog imageDialog = new ImageDialog();

            Bundle bundle = new Bundle();
            bundle.putSerializable("FILE", file);
            imageDialog.setArguments(bundle);

            return imageDialog;
        }

        public Builder setFile(File file) {

            this.file = file;
            return this;
        }
    }
}
