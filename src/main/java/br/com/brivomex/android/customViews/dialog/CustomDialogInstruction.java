/*
 * Shows a one-button instruction dialog with a title and an image, configured through an arguments
 * Bundle filled by the nested Builder. build stores the title, button text and image id as
 * arguments and hands the click listener to a field. onCreateDialog inflates the instruction
 * layout, binds it with ButterKnife, applies the values and creates a platform AlertDialog without
 * a title area. onStart clears the window background once the dialog is shown.
 */
package br.com.brivomex.android.customViews.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomDialogInstruction extends DialogFragment {

    @BindView(R.id.btnPositive)
    Button btnPositive;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.titleTxtView)
    TextView titleTxtView;

    private View.OnClickListener positiveClickListener;

    /**
     * Private and set only from the nested Builder; the listener is not part of the arguments.
     */
    private void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_with_instruction, null);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        if (args != null) {

            String positiveButtonTitle = args.getString("positiveButtonTitle");
            String dialogTitle = args.getString("dialogTitle");
            int imageRes = args.getInt("imageRes");

            btnPositive.setText(positiveButtonTitle);
            // The click listener comes from a field set by the Builder, not from the arguments; a
            // dialog restored without it is closed by the button.
            btnPositive.setOnClickListener(positiveClickListener != null ? positiveClickListener : v -> dismiss());

            // A null or empty title hides the button; it then takes no layout space and its click
            // listener cannot fire.
            if (positiveButtonTitle == null || positiveButtonTitle.isEmpty()) {
                btnPositive.setVisibility(View.GONE);
            }

            titleTxtView.setText(dialogTitle);
            // imageRes is 0 when the Builder never set it, because Bundle.getInt defaults to 0.
            imageView.setImageResource(imageRes);

        }

        builder.setView(view);

        final Dialog dialog = builder.create();

        // The no-title feature is requested right after create, before the dialog is shown and its
        // content installed. A window feature must be requested before content is set, or the
        // request throws.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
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
     * Unset fields go out as null or 0; a null listener makes onCreateDialog fall back to a button
     * that dismisses the dialog.
     */
    public static class Builder {

        private String dialogTitle;
        private String positiveButtonTitle;

        private int imageRes;

        private View.OnClickListener positiveClickListener;

        public Builder() {

        }

        /**
         * The three display values use the same keys that onCreateDialog reads.
         */
        public CustomDialogInstruction build() {

            CustomDialogInstruction customDialog = new CustomDialogInstruction();

            Bundle args = new Bundle();
            args.putString("positiveButtonTitle", positiveButtonTitle);
            args.putInt("imageRes", imageRes);
            args.putString("dialogTitle", dialogTitle);

            customDialog.setArguments(args);
            customDialog.setPositiveClickListener(positiveClickListener);

            return customDialog;

        }

        public Builder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;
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

    }
}
