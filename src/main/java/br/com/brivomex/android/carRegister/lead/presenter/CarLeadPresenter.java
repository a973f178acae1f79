/*
 * Declares the presenter contract for the lead screen: loading the insurer list, and submitting a
 * car together with the partner's identity fields.
 */
package br.com.brivomex.android.carRegister.lead.presenter;

import br.com.brivomex.android.carRegister.lead.ui.CarLeadView;
import br.com.brivomex.android.model.Car;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Date;

public interface CarLeadPresenter extends MvpPresenter<CarLeadView> {
    void loadInsurances();

    void saveLead(Car car, String partnerId, String partnerName, Date partnerMembershipSince, String partnerThumbUrl);
}
