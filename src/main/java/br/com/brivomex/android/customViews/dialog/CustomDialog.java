/*
 * Shows a two-button message dialog whose text, image, colour scheme and optional link come from
 * an arguments Bundle filled by the nested Builder. Builder.build stores the plain values under
 * string keys and passes the four listeners into fields, so the listeners are held only by the
 * instance the Builder made. onCreateDialog inflates the layout, lets ButterKnife fill the bound
 * views and drawables, then reads the same keys back to configure them. For each button a
 * DialogListener, when set, replaces the plain click listener. onStart then clears the window
 * background so only the layout's own backgrounds show.
 */
package br.com.brivomex.android.customViews.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomDialog extends DialogFragment {

    /**
     * Filled from drawable resources by the binding; onCreateDialog picks the purple pair when the
     * isPartner argument is true and the green header with the blue button otherwise.
     */
    @BindDrawable(R.drawable.btn_blue_new)
    Drawable btnShapeBlue;
    @BindDrawable(R.drawable.btn_purple)
    Drawable btnShapePurple;
    @BindDrawable(R.drawable.bg_degrade_green)
    Drawable degradeGreen;
    @BindDrawable(R.drawable.bg_degrade_purple)
    Drawable degradePurple;
    /**
     * Views found in the inflated layout by ButterKnife.bind; they stay null until onCreateDialog
     * has bound them.
     */
    @BindView(R.id.btnNegative)
    Button btnNegative;
    @BindView(R.id.btnPositive)
    Button btnPositive;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.messageTxtView)
    TextView messageTxtView;
    @BindView(R.id.titleTxtView)
    TextView titleTxtView;
    @BindView(R.id.headerBackground)
    View headerBackground;
    /**
     * A DialogListener receives the Dialog on click, while the plain click listeners below receive
     * only the View; when both are set for one button, the DialogListener is the one installed.
     */
    private DialogListener negativeListener;
    private DialogListener positiveListener;
    private View.OnClickListener negativeClickListener;
    private View.OnClickListener positiveClickListener;

    /**
     * Hands the current Dialog to the listener without dismissing it, so closing is left to the
     * listener. It is installed only when positiveListener is non-null, which keeps this call from
     * hitting a null listener.
     */
    private void onPositiveClick(View v) {
        positiveListener.onResult(getDialog());
    }

    /**
     * Same as onPositiveClick for the negative button; it is bound only when negativeListener is
     * set.
     */
    private void onNegativeClick(View v) {
        negativeListener.onResult(getDialog());
    }

    /**
     * Opens url with ACTION_VIEW in whatever app handles it; Uri.parse does no validation, so a
     * link that no app accepts ends in the caught ActivityNotFoundException and the tap does
     * nothing.
     */
    private void openLink(String url, View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ignored) {
            // No app on this device can open the link.
        }
    }

    /**
     * Private, but the nested Builder can still call it, and the Builder is its only caller here.
     */
    private void setNegativeClickListener(View.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_custom, null);
        ButterKnife.bind(this, view);

        // The keys read here must match the ones Builder.build writes; a missing key yields null
        // for the strings, 0 for imageRes and false for isPartner.
        Bundle args = getArguments();

        if (args != null) {

            String positiveButtonTitle = args.getString("positiveButtonTitle");
            String negativeButtonTitle = args.getString("negativeButtonTitle");
            String dialogTitle = args.getString("dialogTitle");
            String message = args.getString("message");
            int imageRes = args.getInt("imageRes");
            boolean isPartner = args.getBoolean("isPartner");
            String textLink = args.getString("textLink");

            if (isPartner) {
                headerBackground.setBackground(degradePurple);
                btnPositive.setBackground(btnShapePurple);
            } else {
                headerBackground.setBackground(degradeGreen);
                btnPositive.setBackground(btnShapeBlue);
            }

            btnPositive.setText(positiveButtonTitle);
            btnNegative.setText(negativeButtonTitle);
            // The plain listeners are set first so the DialogListener lambdas below can overwrite
            // them. For example, if both setPositiveClickListener and setPositiveListener were
            // used, only positiveListener runs.
            btnPositive.setOnClickListener(positiveClickListener);
            btnNegative.setOnClickListener(negativeClickListener);

            if (positiveListener != null) {
                btnPositive.setOnClickListener(view1 -> onPositiveClick(view1));
            }

            if (negativeListener != null) {
                btnNegative.setOnClickListener(view1 -> onNegativeClick(view1));
            }

            // A null or empty title hides the button with GONE, which also frees its layout space;
            // its listener stays attached, but a gone view cannot be tapped.
            if (TextUtils.isEmpty(positiveButtonTitle)) {
                btnPositive.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(negativeButtonTitle)) {
                btnNegative.setVisibility(View.GONE);
            }

            titleTxtView.setText(dialogTitle);

            // The message is parsed as HTML in legacy mode, so tags such as <b> render as styling;
            // a null message leaves the layout's own text.
            if (message != null) {
                messageTxtView.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            imageView.setImageResource(imageRes);

            // The whole message view becomes the link target rather than a span inside it. The
            // link is skipped when textLink is null or empty, or when the fragment has no Context.
            if (!TextUtils.isEmpty(textLink) && getContext() != null) {
                messageTxtView.setOnClickListener(view1 -> openLink(textLink, view1));
            }

        }

        builder.setView(view);

        return builder.create();
    }

    public void setNegativeListener(DialogListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setPositiveListener(DialogListener positiveListener) {
        this.positiveListener = positiveListener;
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

    /**
     * Callback for buttons that need the Dialog itself, for example to dismiss it after acting.
     */
    public interface DialogListener {

        void onResult(Dialog dialog);

    }

    /**
     * Collects values through chained setters; every field left unset goes out as null, 0 or
     * false.
     */
    public static class Builder {

        private String dialogTitle;
        private String positiveButtonTitle;
        private String message;
        private String negativeButtonTitle;
        private String textLink;

        private int imageRes;

        private View.OnClickListener negativeClickListener;
        private View.OnClickListener positiveClickListener;

        private DialogListener negativeListener;
        private DialogListener positiveListener;

        private boolean partner;

        public Builder() {

        }

        /**
         * The strings, image id and partner flag go into the arguments under the keys
         * onCreateDialog reads, with partner stored as isPartner. The listeners go through setters
         * into fields, so they belong to this instance and not to the Bundle.
         */
        public CustomDialog build() {

            CustomDialog customDialog = new CustomDialog();

            Bundle args = new Bundle(6);
            args.putString("positiveButtonTitle", positiveButtonTitle);
            args.putString("negativeButtonTitle", negativeButtonTitle);
            args.putString("message", message);
            args.putInt("imageRes", imageRes);
            args.putString("dialogTitle", dialogTitle);
            args.putBoolean("isPartner", partner);
            args.putString("textLink", textLink);

            customDialog.setArguments(args);
            customDialog.setNegativeClickListener(negativeClickListener);
            customDialog.setPositiveClickListener(positiveClickListener);
            customDialog.setPositiveListener(positiveListener);
            customDialog.setNegativeListener(negativeListener);

            return customDialog;

        }

        public Builder setPartner(boolean partner) {
            this.partner = partner;
            return this;
        }

        public Builder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButtonTitle(String negativeButtonTitle) {
            this.negativeButtonTitle = negativeButtonTitle;
            return this;
        }

        public Builder setNegativeClickListener(View.OnClickListener negativeClickListener) {
            this.negativeClickListener = negativeClickListener;
            return this;
        }

        public Builder setNegativeListener(DialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveButtonTitle(String positiveButtonTitle) {
            this.positiveButtonTitle = positiveButtonTitle;
            return this;
        }

        public Builder setPositiveClickListener(View.OnClickListener clickListener) {
            this.positiveClickListener = clickListener;
            return this;
        }

        public Builder setPositiveListener(DialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setTextLink(String textLink) {
            this.textLink = textLink;
            return this;
        }
    }

}
