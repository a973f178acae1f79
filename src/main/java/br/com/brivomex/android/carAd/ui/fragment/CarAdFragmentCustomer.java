/*
 * Customer variant of the car ad fragment. It takes a car id argument and, once its view exists,
 * asks the injected presenter to load match details for that car and the stored user id.
 * bindDependencies builds the component and injects the presenter. Both createPresenter and
 * getPresenterAbstract return that same field, which is null until injection has run. Loading
 * shows a green gradient background on the loading view.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import android.os.Bundle;
import android.view.View;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.di.CarAdModule;
import br.com.brivomex.android.carAd.di.DaggerCarAdComponent;
import br.com.brivomex.android.carAd.presenter.CarAdPresenterCustomer;
import br.com.brivomex.android.util.ExtensionKt;

public class CarAdFragmentCustomer extends CarAdFragment {

    CarAdPresenterCustomer presenter;

    public static CarAdFragmentCustomer createCustomerFragment(String carId) {
        Bundle bundle = new Bundle(1);
        // A String is Serializable, so it is stored this way and read back with getString in
        // onViewCreated.
        bundle.putSerializable("CAR_ID", carId);

        CarAdFragmentCustomer carAdFragment = new CarAdFragmentCustomer();
        carAdFragment.setArguments(bundle);

        return carAdFragment;
    }

    /**
     * Public no-argument constructor needed to re-create the fragment; its arguments are restored
     * from the bundle.
     */
    public CarAdFragmentCustomer() {}

    @Override
    public void showLoading() {
        loadingView.setBackgroundBg(ExtensionKt.getDrawable(getContext(), R.drawable.bg_degrade_green));
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void setupScrollListener() {
        super.setupScrollListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Nothing is loaded when the argument is missing or null. userPreferences is a field from
        // the base class.
        if (bundle != null && bundle.containsKey("CAR_ID")) {
            String carId = bundle.getString("CAR_ID");
            if (carId != null) {
                presenter.loadCarMatchDetails(carId, userPreferences.getUserId());
            }
        }
    }

    @Override
    protected void bindDependencies() {
        DaggerCarAdComponent.builder().setComponent(((BrivomexApplication) getActivity()
                .getApplication()).getComponent()).setModule(new CarAdModule()).build()
                .injectCustomer(this);
    }

    @Override
    public CarAdPresenterCustomer createPresenter() {
        return presenter;
    }

    @Override
    public CarAdPresenterCustomer getPresenterAbstract() {
        return presenter;
    }
}
