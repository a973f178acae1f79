/*
 * Partner variant of the car ad fragment. It shows the car passed as its argument together with
 * the signed-in user's photo, name, membership date and id taken from userPreferences. Its loading
 * hooks are empty because the car is already at hand. The binding happens in the
 * setupScrollListener override, after the base setup. The presenter comes from injectPartner in
 * bindDependencies and is returned by both presenter accessors.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import android.os.Bundle;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.carAd.di.CarAdModule;
import br.com.brivomex.android.carAd.di.DaggerCarAdComponent;
import br.com.brivomex.android.carAd.presenter.CarAdPresenterPartner;
import br.com.brivomex.android.model.Car;

public class CarAdFragmentPartner extends CarAdFragment {
    CarAdPresenterPartner presenter;

    public static CarAdFragmentPartner createPartnerFragment(Car car) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("CAR", car);

        CarAdFragmentPartner carAdFragment = new CarAdFragmentPartner();
        carAdFragment.setArguments(bundle);

        return carAdFragment;
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    @Override
    protected void setupScrollListener() {
        super.setupScrollListener();

        Bundle bundle = getArguments();
        // Partner info is shown whenever the "CAR" key exists, even when the stored car is null
        // and bindCar is skipped.
        if (bundle != null && bundle.containsKey("CAR")) {
            Car car = (Car) bundle.getSerializable("CAR");
            if (car != null) {
                bindCar(car);
            }

            showPartnerInfo(userPreferences.getPhotoUrl(),
                    userPreferences.getFullName(),
                    userPreferences.getMembershipSince(),
                    userPreferences.getUserId());
        }
    }

    @Override
    protected void bindDependencies() {
        DaggerCarAdComponent.builder().setComponent(((BrivomexApplication) getActivity()
                .getApplication()).getComponent()).setModule(new CarAdModule()).build()
                .injectPartner(this);
    }

    @Override
    public CarAdPresenterPartner createPresenter() {
        return presenter;
    }

    @Override
    public CarAdPresenterPartner getPresenterAbstract() {
        return presenter;
    }
}
