/*
 * Shows the optional features of the car being registered as a selectable list and passes the
 * chosen set on. onAttach injects the tracker and onCreateView binds the list and save button.
 * Then onActivityCreated reads the car from the host CarRegisterActivity, builds the presenter
 * with this fragment as its view, and asks it to load features. Through the view methods,
 * showFeatures builds the adapter with the car's existing features preselected, and onCarLoaded or
 * onError close the step. The presenter and adapter are shared with save, which depends on
 * onActivityCreated having run first.
 */
package br.com.brivomex.android.carRegister;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.adapter.CarFeaturesAdapter;
import br.com.brivomex.android.carRegister.presenter.RegisterCarFeaturesPresenter;
import br.com.brivomex.android.carRegister.presenter.RegisterCarFeaturesPresenterImpl;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.model.CarFeatureType;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RegisterCarFeaturesFragment extends Fragment implements RegisterCarFeaturesView {

    private static final String TAG = RegisterCarFeaturesFragment.class.getName();

    /**
     * Package-visible so the members injector can assign it. It stays null when the application is
     * not a BrivomexApplication, so every tracking call checks it first.
     */
    Tracker tracker;
    private RegisterCarFeaturesPresenter presenter;
    private CarFeaturesAdapter adapter;
    private Car car;
    /**
     * Holds the most recently built analytics event; each tracking path overwrites it before
     * sending.
     */
    private AnalyticsEvent event;

    @BindView(R.id.feature_list)
    ListView featureListView;

    public static RegisterCarFeaturesFragment newInstance() {
        return new RegisterCarFeaturesFragment();
    }

    /**
     * Builds an error event for the car-options screen and sends it only while attached, because
     * both getString and the activity are needed.
     */
    private void trackError(ErrorType errorType) {
        if (isAdded() && getActivity() != null) {
            event = new ErrorEvent(getString(R.string.signup_car_options_screen), errorType);
            if (tracker != null) tracker.track((ErrorEvent) event, getActivity());
        }
    }

    /**
     * Chooses a FinishEvent marked TRUE or FALSE from success. Nothing is recorded while the
     * fragment is detached.
     */
    private void trackFinish(Boolean success) {
        if (isAdded() && getActivity() != null) {
            if (success) event = new FinishEvent(getString(R.string.signup_car_options_screen), Boolean.TRUE);
            else event = new FinishEvent(getString(R.string.signup_car_options_screen), Boolean.FALSE);
            if (tracker != null) tracker.track(event, getActivity());
        }
    }

    /**
     * The loading indicator belongs to the host, so the cast needs the host to be a
     * CarRegisterActivity.
     */
    @Override
    public void showLoading() {
        if (getActivity() != null) ((CarRegisterActivity) getActivity()).showLoading("");
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) ((CarRegisterActivity) getActivity()).hideLoading();
    }

    /**
     * Records a failed finish, then a backend error for CAR_QUERY. The toast is shown only while
     * the fragment is attached.
     */
    @Override
    public void onError() {
        trackFinish(Boolean.FALSE);
        trackError(new BackendErrorType(Service.CAR_QUERY));
        if (isAdded() && getActivity() != null)
            Toast.makeText(getActivity(), getString(R.string.communication_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * On success, this records the finish, hands the car to the host, and calls showPriceFragment
     * to move on. With no activity attached, the result is dropped.
     */
    @Override
    public void onCarLoaded(Car car) {
        if (getActivity() != null) {
            trackFinish(Boolean.TRUE);
            ((CarRegisterActivity) getActivity()).setCar(car);
            ((CarRegisterActivity) getActivity()).showPriceFragment();
        }
    }

    /**
     * The car has to be read from the host before the presenter is built, since the presenter is
     * created with it. With no activity, presenter stays null and save cannot use it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            car = ((CarRegisterActivity) getActivity()).getCar();
            presenter = new RegisterCarFeaturesPresenterImpl(this, car, getActivity().getApplication());
            presenter.loadFeatures();

            // A visit event is tracked each time the host activity is created.
            event = new VisitEvent(getString(R.string.signup_car_options_screen));
            if (tracker != null) tracker.track((VisitEvent) event, getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and only under BrivomexApplication; otherwise tracker
        // stays null.
        if (getActivity() != null && getActivity().getApplication() instanceof BrivomexApplication)
            ((BrivomexApplication) getActivity().getApplication()).getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_register_features, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called by the save button's binding. If showFeatures has not run yet, adapter is null, so
     * null rather than an empty set reaches the presenter.
     */
    @OnClick(R.id.car_features_save)
    void save() {
        Set<CarFeature> selectedFeatures = null;

        if (adapter != null) {
            selectedFeatures = adapter.getSelectedFeatures();
            // Debug output only, one line per selected feature with its id, name and type.
            for (CarFeature c : selectedFeatures)
                Log.d(TAG, c.getId() + ": " + c.getName() + " - " + c.getType());
        }

        presenter.registerFeatures(selectedFeatures);
    }

    @Override
    public void showFeatures(List<CarFeature> features, int layout) {
        if (getActivity() != null) {
            // The header row is added to the list before the adapter is set.
            View header = getActivity().getLayoutInflater().inflate(R.layout.header_list_features, featureListView, false);
            featureListView.addHeaderView((ViewGroup) header);

            // Preselection: every feature already on the car goes into this set, which is handed
            // to the adapter as the selected set. Plain features are tagged SIMPLE and special
            // ones SPECIAL, and the tags are written onto the car's own feature objects.
            Set<CarFeature> selectedFeature = new HashSet<>();

            if (car != null && car.getCarFeatures() != null) {
                for (CarFeature feature : car.getCarFeatures()) {
                    feature.setType(CarFeatureType.SIMPLE);
                    selectedFeature.add(feature);
                }
            }

            if (car != null && car.getCarSpecialFeatures() != null) {
                for (CarFeature feature : car.getCarSpecialFeatures()) {
                    feature.setType(CarFeatureType.SPECIAL);
                    selectedFeature.add(feature);
                }
            }

            adapter = new CarFeaturesAdapter(getActivity(), features, layout, selectedFeature);
            featureListView.setAdapter(adapter);
            // Clears the host's loading indicator once the list has its adapter.
            hideLoading();
        }
    }
}
