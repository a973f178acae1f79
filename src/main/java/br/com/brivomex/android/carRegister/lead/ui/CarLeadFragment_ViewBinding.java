/*
 * Binds the fragment's view fields to the inflated layout and wires the save button's click to
 * saveLead. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. It keeps the save button so unbind can remove the listener when it clears every field.
 */
package br.com.brivomex.android.carRegister.lead.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.ClickToSelectEditText;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.customViews.view.NoConnectionView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarLeadFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats null as bindings already released.
     */
    private CarLeadFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View saveButtonView;

    public CarLeadFragment_ViewBinding(final CarLeadFragment target, View source) {
        this.target = target;

        View view;
        target.carPlateET = Utils.findRequiredViewAsType(source, R.id.edt_car_plate, "field 'carPlateET'", EditText.class);
        target.carPlateTIP = Utils.findRequiredViewAsType(source, R.id.ip_edt_car_plate, "field 'carPlateTIP'", CustomTextInputLayout.class);
        // Only the raw ClickToSelectEditText class is checked; the generic item type is not
        // verified at runtime.
        target.carYearET = Utils.findRequiredViewAsType(source, R.id.cet_edt_car_year, "field 'carYearET'", ClickToSelectEditText.class);
        target.carYearTIP = Utils.findRequiredViewAsType(source, R.id.ip_edt_car_year, "field 'carYearTIP'", CustomTextInputLayout.class);
        target.carInsuranceET = Utils.findRequiredViewAsType(source, R.id.cet_edt_car_insurance, "field 'carInsuranceET'", ClickToSelectEditText.class);
        target.carInsuranceTIP = Utils.findRequiredViewAsType(source, R.id.ip_edt_car_insurance, "field 'carInsuranceTIP'", CustomTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveButton' and method 'saveLead'");
        target.saveButton = Utils.castView(view, R.id.btn_save, "field 'saveButton'", Button.class);
        saveButtonView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a double tap calls
        // saveLead only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveLead();
            }
        });
        target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.no_connection_view, "field 'noConnectionView'", NoConnectionView.class);
    }

    @Override
    public void unbind() {
        CarLeadFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carPlateET = null;
        target.carPlateTIP = null;
        target.carYearET = null;
        target.carYearTIP = null;
        target.carInsuranceET = null;
        target.carInsuranceTIP = null;
        target.saveButton = null;
        target.noConnectionView = null;

        // Removing the listener stops the button from holding a reference to the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
