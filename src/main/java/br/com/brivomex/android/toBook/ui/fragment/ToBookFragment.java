/*
 * Shows the booking footer for one car, taken from a Car or a CarMatchDetails passed in the
 * arguments, and starts the next step from it. onAttach injects the preferences and trackers and
 * takes the host as footer listener. onCreateView then binds the views, reads the arguments and
 * calls updateFooter, which offers an edit button to the owner, price or daily/monthly buttons for
 * an active car, or a not-available notice. The buttons lead through buildBookingRequest to
 * BookingPeriodActivity, or to CarEditActivity, whose result replaces the car and goes to the
 * footer listener.
 */
package br.com.brivomex.android.toBook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.bookingPeriod.BookingPeriodActivity;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragment;
import br.com.brivomex.android.carEdit.CarEditActivity;
import br.com.brivomex.android.model.BookingFlow;
import br.com.brivomex.android.model.BookingPackage;
import br.com.brivomex.android.model.BookingRequest;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarImageThumbs;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.model.CarStatus;
import br.com.brivomex.android.model.UserStatus;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.toBook.di.DaggerToBookComponent;
import br.com.brivomex.android.toBook.di.ToBookComponent;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.util.format.DateFormatForBooking;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class ToBookFragment extends Fragment implements MvpView {
    @Inject
    UserPreferences userPreferences;
    @Inject
    AppRepository appRepository;
    @Inject
    Tracker visitTracker;
    @Inject
    Tracker eventTracker;
    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.initialLayout)
    RelativeLayout initialLayout;
    @BindView(R.id.txtFooterTitle)
    TextView txtFooterTitle;
    @BindView(R.id.txtFooterMessage)
    TextView txtFooterMessage;
    @BindView(R.id.footerBtn)
    Button footerBtn;
    @BindView(R.id.footerLoadingView)
    LinearLayout footerLoadingView;
    @BindView(R.id.riderShareCheckBox)
    CheckBox riderShareCheckBox;
    private Unbinder unbinder;
    @BindView(R.id.footerLayout)
    LinearLayout footerLayout;
    @BindView(R.id.packageFooterBtnLayout)
    LinearLayout packageFooterBtnLayout;
    @BindView(R.id.monthlyBtn)
    Button monthlyBtn;
    @BindView(R.id.dailyBtn)
    Button dailyBtn;
    /**
     * Filled from the CAR_MATCH and CAR arguments in onCreateView, and car is also replaced by an
     * edit result; either or both may be null, so readers check both before use.
     */
    private CarMatchDetails carMatchDetails;
    private Car car;
    /**
     * Parsed into the request's start and end dates when set; while null, buildBookingRequest uses
     * the current time for each.
     */
    private String bookingStartDate = null;
    private String bookingEndDate = null;

    /**
     * Disposed in onDestroyView; after that, any disposable added to it is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when the host context implements the listener; stays null otherwise.
     */
    private CarAdFragment.FooterListener footerListener = null;

    /**
     * Builds the request handed to BookingPeriodActivity, with the flag marking a package booking.
     * Each car field comes from carMatchDetails when present, else from car, else an empty string;
     * partner name and thumbnail come only from the match details.
     */
    private BookingRequest buildBookingRequest(boolean bookingPackage) {
        BookingRequest bookingRequest = new BookingRequest();
        // Fixed rating and zero amount; the user fields come from the stored preferences.
        bookingRequest.setUserRating(4);
        bookingRequest.setAmount(0);
        bookingRequest.setUserCpf(userPreferences.getUserCpf());
        bookingRequest.setUserDriverLicense(userPreferences.getDriverLicense());

        bookingRequest.setCarID(carMatchDetails != null ? carMatchDetails.getCarID() : (car != null ? car.getCarID() : ""));
        bookingRequest.setCarBrand(carMatchDetails != null ? carMatchDetails.getCarBrand() : (car != null ? car.getCarBrand() : ""));
        bookingRequest.setCarModel(carMatchDetails != null ? carMatchDetails.getCarModel() : (car != null ? car.getCarModel() : ""));
        bookingRequest.setUserID(userPreferences.getUserId());
        bookingRequest.setUserName(userPreferences.getFullName());

        bookingRequest.setPartnerID(carMatchDetails != null ? carMatchDetails.getPartner().getPartnerID() : (car != null ? car.getPartnerID() : ""));
        bookingRequest.setPartnerName(carMatchDetails != null ? carMatchDetails.getPartner().getName() : "");
        bookingRequest.setUserMembershipSince(userPreferences.getMembershipSince());
        bookingRequest.setUserThumbURL(userPreferences.getPhotoUrl());
        bookingRequest.setPartnerThumbURL(carMatchDetails != null ? carMatchDetails.getPartner().getThumbURL() : "");

        bookingRequest.setBookingStartDate(bookingStartDate != null ? DateFormatForBooking.parse(bookingStartDate) : new Date());
        bookingRequest.setBookingEndDate(bookingEndDate != null ? DateFormatForBooking.parse(bookingEndDate) : new Date());

        String carPlate = "";
        if (carMatchDetails != null)
            carPlate = carMatchDetails.getCarPlate();
        else if (car != null)
            carPlate = car.getCarPlate();
        bookingRequest.setCarPlate(carPlate);

        bookingRequest.setPartnerCpf("12345678909");
        bookingRequest.setCarAddress("BOGUS ADDRESS");

        // Reads the checkbox state, so the view must still be bound when this runs.
        bookingRequest.setRideshareDriver(riderShareCheckBox.isChecked());

        bookingRequest.setBookingPackage(bookingPackage);

        // The thumbnail comes from the first photo group, in main, back, inside, other order,
        // whose map is not null. For example, with no main photos and a back map holding one
        // entry, that entry's value becomes the thumbnail.
        CarImageThumbs carImages = carMatchDetails != null ? carMatchDetails.getCarPhotosURL() : (car != null ? car.getCarPhotos() : null);
        Map<String,String> images = new HashMap<>();

        if (carImages != null && carImages.getMainPhotos() != null && carImages.getMainPhotos().getPhotos() != null) {
            images = carImages.getMainPhotos().getPhotos();
        } else if (carImages != null && carImages.getBackPhotos() != null && carImages.getBackPhotos().getPhotos() != null) {
            images = carImages.getBackPhotos().getPhotos();
        } else if (carImages != null && carImages.getInsidePhotos() != null && carImages.getInsidePhotos().getPhotos() != null) {
            images = carImages.getInsidePhotos().getPhotos();
        } else if (carImages != null && carImages.getOtherPhotos() != null && carImages.getOtherPhotos().getPhotos() != null) {
            images = carImages.getOtherPhotos().getPhotos();
        }

        // An empty map, including when no group qualified, gets a fixed fallback string; otherwise
        // the first entry the map's iterator returns is used.
        if (images.size() != 0) {
            Iterator<Map.Entry<String,String>> entries = images.entrySet().iterator();

            bookingRequest.setCarThumbURL(entries.next().getValue());
        } else {
            bookingRequest.setCarThumbURL("https://error");
        }

        return bookingRequest;
    }

    /**
     * Opens the editor for the owner's car, passing the full Car when there is one or only the
     * match's car ID otherwise; request code 927 is what onActivityResult checks. Without a
     * context or a car ID nothing happens.
     */
    private void startCarEdit(View view) {
        if (getContext() != null && car != null && car.getCarID() != null) {
            startActivityForResult(CarEditActivity.Companion.newIntent(getContext(), car, null), 927);
        } else if (getContext() != null && carMatchDetails != null && carMatchDetails.getCarID() != null) {
            startActivityForResult(CarEditActivity.Companion.newIntent(getContext(), null, carMatchDetails.getCarID()), 927);
        }
    }

    /**
     * The price and daily buttons both start a non-package booking; only the monthly button
     * selects the package.
     */
    private void onCalculatePriceClicked(View view) {
        goToBookingPeriod(false);
    }

    private void onDailyClicked(View view) {
        goToBookingPeriod(false);
    }

    private void onMonthlyClicked(View view) {
        goToBookingPeriod(true);
    }

    /**
     * The factories store the car under the CAR or CAR_MATCH key that onCreateView reads back.
     */
    public static ToBookFragment newInstanceForCar(Car car) {
        Bundle args = new Bundle();
        args.putSerializable("CAR", car);
        ToBookFragment toBookFragment = new ToBookFragment();
        toBookFragment.setArguments(args);
        return toBookFragment;
    }

    public static ToBookFragment newInstanceForCarMatch(CarMatchDetails carMatchDetails) {
        Bundle args = new Bundle();
        args.putSerializable("CAR_MATCH", carMatchDetails);
        ToBookFragment toBookFragment = new ToBookFragment();
        toBookFragment.setArguments(args);
        return toBookFragment;
    }

    /**
     * Records a visit, shows the footer and fills it from the current car state; it runs from
     * onCreateView after binding, so the views and injected fields must be ready.
     */
    public void updateFooter() {
        VisitEvent event = new VisitEvent("Anúncio");
        visitTracker.track(event, getContext());
        footerLayout.setVisibility(View.VISIBLE);

        // Owner check: when the signed-in user's ID equals the car's or the match partner's ID,
        // the footer offers only car editing and skips the booking states.
        if ((car != null && car.getPartnerID() != null && car.getPartnerID().equals(userPreferences.getUserId())) ||
                (carMatchDetails != null && carMatchDetails.getPartner() != null && carMatchDetails.getPartner().getPartnerID() != null && carMatchDetails.getPartner().getPartnerID().equals(userPreferences.getUserId()))) {
            initialLayout.setVisibility(View.VISIBLE);
            txtFooterTitle.setVisibility(View.GONE);
            txtFooterMessage.setVisibility(View.GONE);

            footerBtn.setText(R.string.car_edit);
            footerBtn.setOnClickListener(v -> startCarEdit(v));
            if (getContext() != null) {
                footerBtn.setBackground(ExtensionKt.getDrawable(getContext(), R.drawable.btn_blue_new));
            }

            return;
        }

        // The car counts as active only if each source that is present has ACTIVE status; with
        // neither source set, this also holds.
        if ((car == null || car.getStatus() == CarStatus.ACTIVE) && (carMatchDetails == null || carMatchDetails.getCarStatus() == CarStatus.ACTIVE)) {
            // When the getStatus preference equals the BLOCKED status name, the booking views keep
            // their layout defaults.
            if (!UserStatus.BLOCKED.name().equals(userPreferences.getStatus())) {
                // The rideshare checkbox shows only when the match details report true; with no
                // match details it is hidden.
                riderShareCheckBox.setVisibility((carMatchDetails != null && carMatchDetails.getAvailableToRideshareDriver() != null && carMatchDetails.getAvailableToRideshareDriver()) ? View.VISIBLE : View.GONE);

                initialLayout.setVisibility(View.VISIBLE);
                txtFooterTitle.setVisibility(View.VISIBLE);
                txtFooterMessage.setVisibility(View.VISIBLE);

                txtFooterTitle.setText(R.string.footer_title);
                txtFooterMessage.setText(R.string.footer_text);

                footerBtn.setText(R.string.calculate_price);
                footerBtn.setOnClickListener(v -> onCalculatePriceClicked(v));
                if (getContext() != null) {
                    footerBtn.setBackground(ExtensionKt.getDrawable(getContext(), R.drawable.btn_blue_new));
                }

                // The car's package wins over the match's; a null package on the car falls back to
                // the match.
                BookingPackage bookingPackage = car != null && car.getBookingPackage() != null
                        ? car.getBookingPackage()
                        : carMatchDetails != null && carMatchDetails.getBookingPackage() != null
                        ? carMatchDetails.getBookingPackage()
                        : null;

                // With a package, the daily and monthly pair replaces the single price button and
                // the message switches to the package text.
                if (bookingPackage != null) {
                    packageFooterBtnLayout.setVisibility(View.VISIBLE);
                    footerBtn.setVisibility(View.GONE);

                    dailyBtn.setOnClickListener(v -> onDailyClicked(v));
                    monthlyBtn.setOnClickListener(v -> onMonthlyClicked(v));

                    txtFooterMessage.setText(R.string.to_book_package_message);
                    return;
                } else {
                    packageFooterBtnLayout.setVisibility(View.GONE);
                    footerBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A non-ACTIVE status hides the button, so the not-available notice offers no action.
            initialLayout.setVisibility(View.VISIBLE);
            txtFooterTitle.setVisibility(View.VISIBLE);
            txtFooterTitle.setText(R.string.car_not_available_title);
            txtFooterMessage.setVisibility(View.VISIBLE);
            txtFooterMessage.setText(R.string.car_not_available_desc);
            footerBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request and opens BookingPeriodActivity with a BookingFlow. A package booking
     * fixes the period at 30 days and uses the package's mileage limit; otherwise the period is 0
     * and the car's own limit applies. For example, goToBookingPeriod(false) on a car with limit
     * 500 passes 0 days and 500.
     */
    public void goToBookingPeriod(boolean packageSelected) {
        BookingRequest bookingRequest = buildBookingRequest(packageSelected);

        int periodDays = 0;
        // When car is set, its package is used, null or not; the match's package is read only
        // without a car.
        BookingPackage bookingPackage = car != null ? car.getBookingPackage() :
                carMatchDetails != null ? carMatchDetails.getBookingPackage() : null;

        if (packageSelected) {
            periodDays = 30;
        }

        // Null when there is no package or it has no limit, and it then reaches the flow as a null
        // limit.
        Integer mileageLimit = bookingPackage != null && bookingPackage.getMileageLimit() != null
                ? bookingPackage.getMileageLimit().intValue()
                : null;

        Integer carMileageLimit = car != null ? car.getMileageLimit() : carMatchDetails != null ? carMatchDetails.getMileageLimit() : null;
        if (!packageSelected) mileageLimit = carMileageLimit;

        // Match details take priority here; a bare car passes an empty partner name and thumbnail.
        // With neither source, no activity starts, though the request was still built.
        if (carMatchDetails != null) {
            startActivity(BookingPeriodActivity.Companion.newIntent(getContext(), new BookingFlow(bookingRequest, carMatchDetails.getCarBrand(), carMatchDetails.getCarModel(),
                    bookingRequest.getCarThumbURL(), carMatchDetails.getPartner().getName(), carMatchDetails.getPartner().getThumbURL(), userPreferences.hasDriverLicense(), userPreferences.getStatus(), null, periodDays, mileageLimit)));
        } else if (car != null) {
            startActivity(BookingPeriodActivity.Companion.newIntent(getContext(), new BookingFlow(bookingRequest, car.getCarBrand(), car.getCarModel(),
                    bookingRequest.getCarThumbURL(), "", "", userPreferences.hasDriverLicense(), userPreferences.getStatus(), null, periodDays, mileageLimit)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful edit that returns data replaces the car; a cancelled edit keeps the
        // current one.
        if (requestCode == 927 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // Any exception from the cast or from notifying the listener is logged rather than
                // thrown.
                try {
                    car = (Car) intent.getSerializableExtra("CAR");
                    footerListener.showCar(car);
                } catch (Exception e) {
                    Log.w("onActivityResult", "unable to recover car");
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and before onCreateView, since updateFooter needs
        // the preferences and the visit tracker; without an activity the fields stay null.
        if (getActivity() != null) {
            ToBookComponent component = DaggerToBookComponent.builder()
                    .applicationComponent(((BrivomexApplication)getActivity().getApplication()).getComponent())
                    .build();
            component.inject(this);
        }
        super.onAttach(context);

        // A host that does not implement FooterListener throws ClassCastException here, which is
        // logged and leaves the listener null.
        try {
            footerListener = (CarAdFragment.FooterListener) context;
        } catch (Exception e) {
            Log.w("footerListener", "unable to attach");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_book, container, false);

        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // Both keys are read, so a bundle holding both sets both fields.
        if (args != null) {
            if (args.containsKey("CAR_MATCH")) {
                carMatchDetails = (CarMatchDetails) args.getSerializable("CAR_MATCH");
            }
            if (args.containsKey("CAR")) {
                car = (Car) args.getSerializable("CAR");
            }
        }

        // Needs the bound views and the fields read just above, so it must stay after both.
        updateFooter();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields; a second call would throw, so this runs once per created
        // view.
        unbinder.unbind();
        disposables.dispose();
        super.onDestroyView();
    }
}
