/*
 * Drives the lead screen by running two use cases and passing their results to whichever view is
 * attached. loadInsurances fetches insurer companies, which reach the view as its data. saveLead
 * copies the car and partner details into a request body and submits it. Each use case reports
 * through its own inner observer, and each observer touches the view only while one is attached,
 * so results that arrive after detach are dropped. destroy disposes both use cases once the base
 * class has torn down.
 */
package br.com.brivomex.android.carRegister.lead.presenter;

import br.com.brivomex.android.carRegister.lead.ui.CarLeadView;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.GetInsuranceCompaniesUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarLeadUseCase;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarLeadDTO;
import br.com.brivomex.android.model.DefaultCarResponseWithErrors;
import br.com.brivomex.android.util.ExtensionKt;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.Date;
import java.util.List;

public class CarLeadPresenterImpl extends MvpBasePresenter<CarLeadView> implements CarLeadPresenter {

    private final GetInsuranceCompaniesUseCase getInsuranceCompaniesUseCase;
    private final SaveCarLeadUseCase saveCarLeadUseCase;

    public CarLeadPresenterImpl(GetInsuranceCompaniesUseCase getInsuranceCompaniesUseCase,
                            SaveCarLeadUseCase saveCarLeadUseCase) {
        this.getInsuranceCompaniesUseCase = getInsuranceCompaniesUseCase;
        this.saveCarLeadUseCase = saveCarLeadUseCase;
    }

    /**
     * Puts the view into its loading state, then starts the fetch with null params; results arrive
     * in InsurancesSubscriber.
     */
    private void fetchInsurances(CarLeadView view) {
        view.showLoading(false);
        getInsuranceCompaniesUseCase.execute(new InsurancesSubscriber(), null);
    }

    @Override
    public void loadInsurances() {
        // With no view attached, fetchInsurances is not called, so no request is started either.
        ifViewAttached(this::fetchInsurances);
    }

    @Override
    public void saveLead(Car car, String partnerId, String partnerName, Date partnerMembershipSince, String partnerThumbUrl) {
        // Loading is shown only when a view is attached, but the request below is sent either way.
        ifViewAttached(view -> {
            view.showLoading(false);
        });
        CarLeadDTO body = new CarLeadDTO();
        body.setCarPlate(car.getCarPlate());
        // The CEP is always sent as null.
        body.setCep(null);
        // Only the insurer's id goes into the body; car.getInsuranceCompany() must be non-null or
        // this line throws NullPointerException.
        body.setInsuranceCompany(car.getInsuranceCompany().getId());
        body.setModelYear(car.getModelYear());
        body.setPartnerId(partnerId);
        body.setPartnerMembershipSince(partnerMembershipSince);
        body.setPartnerName(partnerName);
        body.setPartnerThumbURL(partnerThumbUrl);

        // partnerId travels twice: inside the body and again alongside it in Params.
        saveCarLeadUseCase.execute(new CarLeadSubscriber(), new SaveCarLeadUseCase.Params(body, partnerId));
    }

    @Override
    public void destroy() {
        super.destroy();
        getInsuranceCompaniesUseCase.dispose();
        saveCarLeadUseCase.dispose();
    }

    /**
     * Turns the save result into view calls: a non-empty error map goes to showErrors, anything
     * else counts as success or a plain failure.
     */
    private class CarLeadSubscriber extends DefaultObserver<DefaultCarResponseWithErrors> {

        @Override public void onError(Throwable e) {
            CarLeadPresenterImpl.this.ifViewAttached(view -> {
                // Tries to read a structured response out of the failure. If there is none, or its
                // error map is null or empty, the raw throwable goes to showError. For example, a
                // failure whose body carries one error entry goes to showContent and showErrors
                // instead.
                DefaultCarResponseWithErrors carResponse = ExtensionKt.asDefaultCarResponse(e);
                if (carResponse == null
                        || carResponse.getErrorResponse() == null
                        || carResponse.getErrorResponse().getErrors() == null
                        || carResponse.getErrorResponse().getErrors().isEmpty()
                        || carResponse.getErrorResponse().getErrors().size() == 0) {
                    view.showError(e, false);
                } else {
                    view.showContent();
                    view.showErrors(carResponse.getErrorResponse().getErrors());
                }
            });
        }

        @Override public void onNext(DefaultCarResponseWithErrors response) {
            CarLeadPresenterImpl.this.ifViewAttached(view -> {
                // The car id is forwarded before the error check, so the view's car gets an id
                // even when the response also carries errors.
                if (response.getCar() != null && response.getCar().getCarID() != null) {
                    view.setCarId(response.getCar().getCarID());
                }
                // Success needs a null or empty error map; any entry sends the map to showErrors
                // instead.
                if (response.getErrorResponse() == null
                        || response.getErrorResponse().getErrors() == null
                        || response.getErrorResponse().getErrors().isEmpty()
                        || response.getErrorResponse().getErrors().size() == 0) {
                    view.showContent();
                    view.showSuccess();
                } else {
                    view.showContent();
                    view.showErrors(response.getErrorResponse().getErrors());
                }
            });

        }
    }

    private class InsurancesSubscriber extends DefaultObserver<List<CarInsuranceCompany>> {

        @Override public void onError(Throwable e) {
            CarLeadPresenterImpl.this.ifViewAttached(view -> view.showError(e, false));
        }

        @Override public void onNext(List<CarInsuranceCompany> carInsuranceCompanies) {
            CarLeadPresenterImpl.this.ifViewAttached(view -> {
                // setData must run before showContent, because the fragment's showContent reads
                // the stored list to fill the insurer selector.
                view.setData(carInsuranceCompanies);
                view.showContent();
            });
        }
    }


}
