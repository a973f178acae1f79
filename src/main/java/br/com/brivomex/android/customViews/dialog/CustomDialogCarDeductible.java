/*
 * Shows a two-button dialog with a deductible and a third-party deductible amount. The nested
 * Builder needs a Context so it can turn each BigDecimal into display text. build then puts the
 * two strings into the arguments and the two click listeners into fields. onCreateDialog inflates
 * the car-insurance layout, lets ButterKnife fill the views, and copies the strings and listeners
 * onto them; onStart then clears the window background. clearListeners lets a caller drop the
 * stored listeners.
 */
package br.com.brivomex.android.customViews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

public class CustomDialogCarDeductible extends DialogFragment {

    @BindView(R.id.deductible)
    TextView deductible;

    @BindView(R.id.deductibleToOthers)
    TextView deductibleToOthers;

    @BindView(R.id.moreInfoBtn)
    Button moreInfoBtn;

    @BindView(R.id.okBtn)
    Button okBtn;

    private View.OnClickListener moreInfoClickListener;
    private View.OnClickListener okClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the AlertDialogTheme style instead of the default dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_car_insurance, null);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // The strings arrive already formatted by the Builder, so they are shown as they are; a
        // missing key yields null text.
        if (args != null) {

            String deductible = args.getString("deductible");
            String thirdPartDeductible = args.getString("thirdPartDeductible");

            moreInfoBtn.setOnClickListener(moreInfoClickListener);
            okBtn.setOnClickListener(okClickListener);

            builder.setView(view);

            this.deductible.setText(deductible);
            this.deductibleToOthers.setText(thirdPartDeductible);
        }


        return builder.create();
    }

    /**
     * Clears only the two stored listener fields and does not touch the buttons, so listeners
     * already set on them in onCreateDialog stay in place.
     */
    public void clearListeners() {
        setOkClickListener(null);
        setMoreInfoClickListener(null);
        okClickListener = null;
        moreInfoClickListener = null;
    }

    void setMoreInfoClickListener(View.OnClickListener moreInfoClickListener) {
        this.moreInfoClickListener = moreInfoClickListener;
    }

    void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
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

        /**
         * Held only to read string resources while formatting; it is not passed on to the dialog.
         */
        private final Context context;
        private View.OnClickListener moreInfoClickListener;
        private View.OnClickListener okClickListener;

        private String thirdPartDeductible;
        private String deductible;

        public Builder(Context context) {

            this.context = context;

        }

        public CustomDialogCarDeductible build() {

            CustomDialogCarDeductible customDialog = new CustomDialogCarDeductible();

            Bundle args = new Bundle();

            args.putString("deductible", deductible);
            args.putString("thirdPartDeductible", thirdPartDeductible);

            customDialog.setArguments(args);
            customDialog.setOkClickListener(okClickListener);
            customDialog.setMoreInfoClickListener(moreInfoClickListener);

            return customDialog;

        }

        /**
         * Keeps only the integer part before formatting. For example, 1250.75 gives intValue 1250,
         * and "1250" fills the currency_symbol_price format string. A null amount is shown as the
         * contact_us text instead of a price.
         */
        public Builder setDeductible(BigDecimal deductible) {

            if(deductible != null) {
                this.deductible = String.format(context.getString(R.string.currency_symbol_price), String.valueOf(deductible.intValue()));
            } else {
                this.deductible = context.getString(R.string.contact_us);
            }

            return this;
        }

        /**
         * Same conversion as setDeductible, applied to the third-party amount; null again gives
         * the contact_us text.
         */
        public Builder setThirdPartDeductible(BigDecimal thirdPartDeductible) {

            if(thirdPartDeductible != null) {
                this.thirdPartDeductible = String.format(context.getString(R.string.currency_symbol_price), String.valueOf(thirdPartDeductible.intValue()));
            } else {
                this.thirdPartDeductible = context.getString(R.string.contact_us);
            }

            return this;
        }

        /**
         * build passes the listeners to the dialog's fields; they are not stored in the arguments.
         */
        public Builder setMoreInfoClickListener(View.OnClickListener clickListener) {

            this.moreInfoClickListener = clickListener;
            return this;
        }

        public Builder setOkClickListener(View.OnClickListener clickListener) {

            this.okClickListener = clickListener;
            return this;
        }
    }
}
