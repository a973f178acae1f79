/*
 * Shows a full-screen loading dialog with a spinning image, a message and an optional custom
 * background. The message travels in the arguments. The background id lives in a field that
 * onSaveInstanceState stores and onCreateView reads back, so it survives the fragment being
 * recreated. onCreateView inflates the layout, applies the background and message and starts an
 * endless rotation; onResume stretches the window to fill the screen.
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
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomLoadingDialogCustomer extends DialogFragment {

    @BindView(R.id.loading)
    ImageView loading;

    @BindView(R.id.loadingMessage)
    TextView loadingMessage;

    /**
     * 0 means keep the layout's own background. The value lives in a field, not in the arguments,
     * and is kept through the saved instance state.
     */
    private int backgroundRes;

    /**
     * Makes one linear turn around the view's centre every 1000 ms and repeats it indefinitely.
     */
    private void startRotation(ImageView view) {

        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        view.setAnimation(rotate);

    }

    public void setBackgroundRes(int background) {
        this.backgroundRes = background;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("backgroundRes", backgroundRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loading_customer, container, false);
        ButterKnife.bind(this, view);

        // The current field value is the fallback when the key is absent.
        if (savedInstanceState != null) {
            backgroundRes = savedInstanceState.getInt("backgroundRes", backgroundRes);
        }

        Bundle args = getArguments();

        // The background and message are applied only when there are arguments and a Context;
        // otherwise the layout keeps its defaults.
        if (args != null && getContext() != null) {

            String message = args.getString("message");

            if(backgroundRes != 0) {
                view.setBackground(ExtensionKt.getDrawable(getContext(), backgroundRes));
            }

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
        private int backgroundRes;

        public Builder() {

        }

        /**
         * The background id goes through setBackgroundRes rather than the arguments; a Builder
         * whose setBackgroundRes was never called passes 0, which keeps the layout's own
         * background.
         */
        public CustomLoadingDialogCustomer build() {

            CustomLoadingDialogCustomer loadingDialog = new CustomLoadingDialogCustomer();

            Bundle args = new Bundle();

            args.putString("message", message);

            loadingDialog.setArguments(args);
            loadingDialog.setBackgroundRes(backgroundRes);
            loadingDialog.setArguments(args);


            return loadingDialog;

        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }
    }
}
