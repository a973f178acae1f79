/*
 * Shows a full-screen loading dialog with a spinning image and an optional message. The nested
 * Builder puts the message in the arguments. onCreateView inflates the loading layout as the
 * dialog content, shows the message and starts an endless rotation of the image, and onResume
 * stretches the dialog window to fill the screen.
 */
package br.com.brivomex.android.customViews.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomLoadingDialog extends DialogFragment {

    @BindView(R.id.loading)
    ImageView loading;

    @BindView(R.id.loadingMessage)
    TextView loadingMessage;

    /**
     * Makes one linear full turn every 1000 ms and repeats without end; pivots at 0.5 of the
     * view's own size keep it spinning in place around its centre.
     */
    private void startRotation(ImageView view) {

        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        view.setAnimation(rotate);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        if (args != null) {

            String message = args.getString("message");
            loadingMessage.setText(message);

        }

        startRotation(loading);

        return view;
    }

    @Override
    public void onResume() {

        WindowManager.LayoutParams params = null;

        if (getDialog() != null && getDialog().getWindow() != null) {
            params = getDialog().getWindow().getAttributes();
        }

        if (params != null) {

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }

        super.onResume();
    }

    public static class Builder {

        private String message;

        public Builder() {

        }

        /**
         * Only the message travels in the arguments; a null message leaves the text view empty.
         */
        public CustomLoadingDialog build() {

            CustomLoadingDialog loadingDialog = new CustomLoadingDialog();

            Bundle args = new Bundle();

            args.putString("message", message);

            loadingDialog.setArguments(args);
            loadingDialog.setArguments(args);


            return loadingDialog;

        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
