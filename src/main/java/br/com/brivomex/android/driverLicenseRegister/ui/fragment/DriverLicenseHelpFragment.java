/*
 * Shows a help dialog that fills the screen and passes any tap on its root view to a listener
 * handed in through the nested Builder. The listener is read only when the view is created, so it
 * must be set before the dialog is shown.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DriverLicenseHelpFragment extends DialogFragment {

    private View.OnClickListener clickListener;

    @BindView(R.id.okClick)
    TextView okClick;

    public void setViewClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cnh_help_photo, container, false);
        ButterKnife.bind(this, view);
        // The listener goes on the root view, not on okClick, so a tap anywhere in the layout
        // triggers it.
        view.setOnClickListener(this.clickListener);
        return view;
    }

    /**
     * getDialog() is null unless the fragment is shown as a dialog, so the fragment must be
     * displayed through DialogFragment's show methods. The window size is set before
     * super.onResume runs.
     */
    @Override
    public void onResume() {
        // Stretch the dialog over the whole screen
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }


    public static class Builder {
        private View.OnClickListener clickListener;

        public DriverLicenseHelpFragment build() {
            DriverLicenseHelpFragment driverLicenseHelpFragment = new DriverLicenseHelpFragment();
            // The arguments Bundle stays empty; the listener is passed by a setter, not through
            // the arguments.
            Bundle args = new Bundle();
            driverLicenseHelpFragment.setViewClickListener(clickListener);
            driverLicenseHelpFragment.setArguments(args);
            return driverLicenseHelpFragment;
        }

        public DriverLicenseHelpFragment.Builder withClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }
}
