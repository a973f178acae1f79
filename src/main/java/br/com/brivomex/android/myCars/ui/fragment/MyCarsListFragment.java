/*
 * Shows the user's cars in a pull-to-refresh list and switches among loading, content, error,
 * empty and offline states. onAttach injects the fields, onCreate reads the unavailability flag,
 * and onStart either shows the offline view or asks the presenter to load. The presenter answers
 * with setData followed by showContent, which saves the car count, toggles people tracking and
 * fills a new adapter, or falls back to the empty state. The flag changes the title, menu,
 * navigation item and what a car tap opens. Each resume also starts a one-second timer that may
 * show the rate dialog.
 */
package br.com.brivomex.android.myCars.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.MvpBaseLceFragment;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.customViews.dialog.CustomRateDialog;
import br.com.brivomex.android.customViews.view.ActionBarOwner;
import br.com.brivomex.android.customViews.view.ErrorView;
import br.com.brivomex.android.customViews.view.MonthlyCardView;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;
import br.com.brivomex.android.customViews.view.NoConnectionView;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarsList;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.myCars.CarExtensionKt;
import br.com.brivomex.android.myCars.adapter.MyCarsAdapter;
import br.com.brivomex.android.myCars.di.DaggerMyCarsListComponent;
import br.com.brivomex.android.myCars.di.MyCarsListModule;
import br.com.brivomex.android.myCars.presenter.MyCarsPresenter;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.unavailability.UnavailabilityActivity;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * carsRecyclerView serves as the content view for the loading-content-error base class, and this
 * fragment also receives the adapter's tap callbacks.
 */
public class MyCarsListFragment extends MvpBaseLceFragment<RecyclerView, CarsList, MyCarsView, MyCarsPresenter> implements
    MyCarsView,
    MyCarsAdapter.MyCarsListener {

    /**
     * createPresenter returns this field as is, so it stays null unless injection in onAttach has
     * run.
     */
    @Inject MyCarsPresenter presenter;
    @Inject Tracker tracker;
    @Inject TrackerPeople trackerPeople;
    @Inject UserPropertiesRepository userPropertiesRepository;
    @Inject UserPreferences userPreferences;

    /**
     * Replaced by setData with the presenter's list; showContent reads it for the stored count,
     * the tracking switch and the adapter, and checks it for null first.
     */
    private List<Car>           cars                 = new LinkedList<>();

    /**
     * Read from the FROM_UNAVAILABILITY_MENU_KEY argument in onCreate; it selects the title, menu,
     * navigation item, visit event and the screen a car tap opens.
     */
    private boolean             fromUnavailability   = false;
    private CustomRateDialog    rateDialog           = null;

    /**
     * Holds the rate-dialog timer and dismiss subscriptions; it is cleared in onDestroyView so
     * they end with the view.
     */
    private CompositeDisposable disposables          = new CompositeDisposable();
    /**
     * Set only after the empty-state stub is inflated and reset to null in onDestroyView, which is
     * why every use checks for null.
     */
    private View                emptyStateView;
    private Button              emptyStateButton;
    private Unbinder            unbinder;
    private ActionBarOwner      actionBarOwner;

    @BindView(R.id.carsRecyclerView) RecyclerView        carsRecyclerView;
    @BindView(R.id.emptyState)       ViewStub            emptyState;
    @BindView(R.id.errorView)        ErrorView           errorView;
    @BindView(R.id.monthlyCardView)  MonthlyCardView     monthlyCardView;
    @BindView(R.id.brivomexLoadingView)  BrivomexLoadingView brivomexLoadingView;
    @BindView(R.id.noConnectionView) NoConnectionView    noConnectionView;
    @BindView(R.id.pullToRefresh)    SwipeRefreshLayout  pullToRefreshLayout;

    public static MyCarsListFragment newInstance() {

        return newInstance(false);
    }

    public static MyCarsListFragment newInstance(boolean fromUnavailability) {

        MyCarsListFragment carsListFragment = new MyCarsListFragment();

        Bundle args = new Bundle();

        // The key must match the one onCreate reads, or the flag falls back to false.
        args.putBoolean("FROM_UNAVAILABILITY_MENU_KEY", fromUnavailability);

        carsListFragment.setArguments(args);

        carsListFragment.setArguments(args);

        return carsListFragment;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {

        // Each call records a car-query backend error event before returning the exception's own
        // message as the text to show.
        tracker.track(new ErrorEvent(getString(R.string.my_cars_screen), new BackendErrorType(Service.CAR_QUERY)), getContext());

        return e.getMessage();
    }

    @Override
    protected RecyclerView findContentView(View v) {
        return carsRecyclerView;
    }

    /**
     * It must return a valid presenter instance
     *
     * @return The presenter
     */
    @Override
    public MyCarsPresenter createPresenter() {
        // Hands back the injected instance instead of building one.
        return presenter;
    }

    @Override
    public void onCarDetails(Car car) {

        // In availability mode a tap opens the unavailability screen for that car; otherwise it
        // opens the car's ad screen.
        if(fromUnavailability) {

            startActivity(UnavailabilityActivity.Companion.createIntent(getContext(), car));
        }

        else {

            startActivity(CarAdActivity.createCarIntent(getContext(), car));
        }
    }

    @Override
    public void onCarRegister(Car car) {

        startActivity(CarRegisterActivity.newIntentWithStart(getContext(), car, false, false, true));
    }

    @Override
    public void loadData(boolean pullToRefresh) {

        // fromUnavailability is forwarded into the use case parameters; pullToRefresh only affects
        // how loading is displayed.
        presenter.loadCars(pullToRefresh, fromUnavailability);
    }

    @Override
    public void setData(CarsList data) {

        // Only stores the list; nothing is drawn until showContent runs.
        cars = data.getCars();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

        super.showLoading(pullToRefresh);

        // The empty-state view exists only after the stub has been inflated, so it can still be
        // null here.
        if (emptyStateView != null)
            emptyStateView.setVisibility(View.GONE);

        // A swipe refresh keeps the toolbar visible, while a full load hides it until content or
        // an error arrives.
        if(pullToRefresh) {
            actionBarOwner.setToolbarVisible(true);
        }
        else {
            actionBarOwner.setToolbarVisible(false);
        }

        noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

        super.showError(e, pullToRefresh);

        // Stops the spinner a swipe started, since the error view now replaces the refresh.
        if (pullToRefreshLayout.isRefreshing()) {

            pullToRefreshLayout.setRefreshing(false);
        }

        // Restores the toolbar that a full load hid in showLoading.
        actionBarOwner.setToolbarVisible(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 829: car register request, -1: RESULT_OK
        if (requestCode == 829 && resultCode == -1) {

            // After a successful result, registration starts again with no car and the last flag
            // false, whereas the menu and empty-state button pass true.
            startActivity(CarRegisterActivity.newIntent(getContext(), null, false));
        }
    }

    @Override
    public void onAttach(Context context) {

        // Injection needs the application's component; if the activity or application is null it
        // is skipped and every injected field stays null.
        if (getActivity() != null && getActivity().getApplication() != null) {

            DaggerMyCarsListComponent.builder()
                    .applicationComponent(((BrivomexApplication) getActivity().getApplication()).getComponent())
                    .myCarsListModule(new MyCarsListModule())
                    .build().inject(this);
        }

        super.onAttach(context);

        // The host activity must implement ActionBarOwner, or this cast throws ClassCastException.
        actionBarOwner = (ActionBarOwner) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With no arguments the field keeps its default of false, and a bundle without the key
        // also gives false.
        fromUnavailability = getArguments() != null ? getArguments().getBoolean("FROM_UNAVAILABILITY_MENU_KEY", false) : fromUnavailability;

        // Reports user properties under the MY_CARS trigger each time the fragment is created.
        userPropertiesRepository.sendUserProperties(Trigger.MY_CARS, null, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The add-car menu appears only in the normal list, not in availability mode.
        if (!fromUnavailability) {

            inflater.inflate(R.menu.my_cars_menu, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_cars_list, container, false);

        // Binds the annotated view fields, and onDestroyView releases them through the returned
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);

        tracker.track(new VisitEvent(getString(fromUnavailability ? R.string.availability : R.string.my_cars_screen)), getActivity());

        setHasOptionsMenu(true);

        if(fromUnavailability) {

            actionBarOwner.setTitleRes(R.string.availability);
            actionBarOwner.setTitleColorRes(R.color.SlateGray);
            actionBarOwner.setTitleBackgroundRes(-1);
        }

        else {

            actionBarOwner.setTitleRes(-1);
            actionBarOwner.setTitleBackgroundRes(R.drawable.brivomex);
        }

        pullToRefreshLayout.setColorSchemeColors(ExtensionKt.getColorCompat(getContext(), R.color.SlateGray));
        // A swipe goes through refreshCars, which checks connectivity first, while the error
        // view's retry reloads directly.
        pullToRefreshLayout.setOnRefreshListener(this::refreshCars);
        errorView.setClickBehavior(this::retryLoad);

        return view;
    }

    @Override
    public void onDestroyView() {

        // unbind nulls every bound view field, so those views can't be used again until the next
        // onCreateView.
        unbinder.unbind();

        emptyStateView = null;

        if (emptyStateButton != null)
            emptyStateButton.setOnClickListener(null);

        if (errorView != null)
            errorView.setOnClickListener(null);

        errorView = null;
        emptyStateButton = null;

        // clear, unlike dispose, cancels a pending timer and dismiss subscription but leaves the
        // container usable for the next view.
        disposables.clear();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Dropped on detach; showContent checks it for null before calling clearFilters.
        actionBarOwner = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.add_car_menu_item) {

            openCarRegister();

            return true;
        } else {

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Highlights the navigation item that matches the current mode.
        actionBarOwner.setCheckedMenuItem(fromUnavailability ? R.id.available_calendar_nav_item : R.id.my_cars_nav_item);

        // Each resume schedules a new timer, so the rate check runs again after every return to
        // the screen.
        scheduleRateDialog();
    }

    @Override
    public void onStart() {

        super.onStart();

        // Offline at start shows the offline view instead of loading; otherwise a full, non-swipe
        // load runs on every start.
        if (!ExtensionKt.isNetworkAvailable(getContext()))
            showNoConnection();

        else
            loadData(false);
    }

    @Override
    public void showContent() {

        super.showContent();

        if (pullToRefreshLayout.isRefreshing()) {

            pullToRefreshLayout.setRefreshing(false);
        }

        // The stored count is 0 for a null or empty list, for example 3 for three cars.
        userPreferences.setCarCount(cars != null ? cars.size() : 0);

        // People tracking is on only when the user has at least one car.
        trackerPeople.setTrackingEnabled(cars != null ? cars.size() > 0 : false, getContext());

        if(actionBarOwner != null) {
            actionBarOwner.clearFilters();
        }

        // With, say, three cars, a new vertical adapter and layout manager are built on every
        // call; zero cars or a null list go to the empty state.
        if (cars != null && cars.size() > 0) {

            if (emptyStateView != null)
                emptyStateView.setVisibility(View.GONE);

            noConnectionView.setVisibility(View.GONE);

            MyCarsAdapter myCarsAdapter = new MyCarsAdapter(this, getContext());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            myCarsAdapter.setCars(cars);

            carsRecyclerView.setLayoutManager(layoutManager);
            carsRecyclerView.setAdapter(myCarsAdapter);

            // The monthly card appears only when hasActiveCars reports an active car in the list.
            if(CarExtensionKt.hasActiveCars(cars)) {

                monthlyCardView.setVisibility(View.VISIBLE);
            }

            else {

                monthlyCardView.setVisibility(View.GONE);
            }
        }

        else {

            showEmptyState();
        }

        // Content always ends with the toolbar shown, whichever branch ran.
        actionBarOwner.setToolbarVisible(true);
    }

    /**
     * Runs when the rate dialog's dismiss subject emits. Storing 165 as the last rate version
     * makes the check in showRateDialog fail, since 165 is not below 165, so the dialog won't
     * appear again.
     */
    private void disableRatePrompt(Unit empty) throws Exception {

        userPreferences.setRateDialogPending(false);
        userPreferences.setLastRateVersion(165);
    }

    private void openCarRegister() {

        // The menu item and the empty-state button both start registration here, with no car and
        // the last flag true.
        startActivity(CarRegisterActivity.newIntent(getContext(), null, true));
    }

    private void refreshCars() {

        // A swipe while offline stops the spinner and shows the offline view instead of loading.
        if (!ExtensionKt.isNetworkAvailable(getContext())) {

            showNoConnection();
        }

        else {

            loadData(true);
        }
    }

    private void retryLoad(View view) {

        loadData(false);
    }

    private void showRateDialog() throws Exception {

        // The dialog is shown only when it is pending and the last rate version is below 165.
        if (userPreferences.isRateDialogPending() && userPreferences.getLastRateVersion() < 165) {

            // A new dialog is built each time, and its dismiss subscription joins disposables so
            // it ends with the view.
            rateDialog = CustomRateDialog.createInstance();

            disposables.add(rateDialog

                    .getDismissSubject()

                    .subscribe(this::disableRatePrompt));

            // The dialog is shown only when the host is an AppCompatActivity.
            if(getActivity() instanceof AppCompatActivity) {

                ExtensionKt.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), rateDialog, "customRateDialog");
            }
        }
    }

    private void onEmptyStateButtonClick(View view) {

        openCarRegister();
    }

    private void retryConnection(View view) {

        // A retry from the offline view shows a long toast while still offline; once online, a
        // normal load runs and showLoading hides the offline view.
        if (!ExtensionKt.isNetworkAvailable(getContext())) {

            Toast.makeText(getContext(),
                    "A conexão não foi reestabelecida",
                    Toast.LENGTH_LONG).show();
        }

        else {

            loadData(false);
        }
    }

    private void showEmptyState() {

        if (pullToRefreshLayout.isRefreshing())
            pullToRefreshLayout.setRefreshing(false);

        carsRecyclerView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);
        monthlyCardView.setVisibility(View.GONE);

        VisitEvent visitEvent = new VisitEvent("Empty state - Meus carros");

        tracker.track(visitEvent, getContext());

        // A ViewStub loses its parent once inflated, so the empty layout is inflated only on first
        // use, and later calls reuse the views found then.
        if(emptyState.getParent() != null) {

            View emptyStateRoot = emptyState.inflate();
            emptyStateView = emptyStateRoot.findViewById(R.id.empty_state_wrapper);
            emptyStateButton = emptyStateRoot.findViewById(R.id.button_add_first_car);
        }

        // The click listener is set again on every call because onDestroyView clears it.
        if (emptyStateButton != null)
            emptyStateButton.setOnClickListener(this::onEmptyStateButtonClick);
    }

    private void showNoConnection() {

        if (pullToRefreshLayout.isRefreshing())
            pullToRefreshLayout.setRefreshing(false);

        noConnectionView.setVisibility(View.VISIBLE);
        monthlyCardView.setVisibility(View.GONE);
        // The offline view's retry goes to retryConnection, which checks the network again before
        // loading.
        noConnectionView.setClickBehavior(this::retryConnection);
        actionBarOwner.setToolbarVisible(false);

        actionBarOwner.setToolbarVisible(true);
    }

    private void scheduleRateDialog() {

        // Fires once after one second on the main thread, and showRateDialog then decides whether
        // the dialog is due.
        disposables.add(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())

                .subscribe(this::showRateDialog));
    }
}
