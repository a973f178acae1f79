/*
 * Adds callbacks to the insurer-list load/content/error view contract: a successful save, the
 * server-assigned car id, and error maps.
 */
package br.com.brivomex.android.carRegister.lead.ui;

import br.com.brivomex.android.model.CarInsuranceCompany;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;
import java.util.Map;

public interface CarLeadView extends MvpLceView<List<CarInsuranceCompany>> {
    void showSuccess();

    void setCarId(String carId);

    void showErrors(Map<String, String> errorMessages);
}
