/*
 * Renders the detail screen of one car listing inside a Mosby MVP fragment. bindCar and
 * showCarMatchDetails take either a Car or a CarMatchDetails and fill the same views with photos,
 * prices, mileage limit, special-feature icons, feature chips, insurance and a static map. Each
 * then hands the model to the host activity and asks the presenter whether it is a favorite. The
 * presenter calls back through the view methods to show partner data, rating and errors and to
 * drive the host menu. The stored model is read by the favorite and profile actions, with the Car
 * checked before the match details. The host activity must implement both listener interfaces, and
 * the embedded MapView receives every fragment lifecycle callback.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.adapter.ImageSliderAdapter;
import br.com.brivomex.android.carAd.presenter.CarAdPresenter;
import br.com.brivomex.android.carAd.presenter.CarAdPresenterAbstract;
import br.com.brivomex.android.customViews.dialog.ConfirmationDialogSpecs;
import br.com.brivomex.android.customViews.dialog.CustomConfirmationDialog;
import br.com.brivomex.android.customViews.dialog.CustomDialogCarDeductible;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.model.CarImageThumbs;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.model.CarTransmission;
import br.com.brivomex.android.model.FavoriteCar;
import br.com.brivomex.android.model.NotAvailableException;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.ClickEvent;
import br.com.brivomex.android.userProfile.UserProfileActivity;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.webView.activity.WebViewActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Abstract base for listing screens: subclasses provide the presenter helper through
 * getPresenterAbstract and set up the injected fields in bindDependencies, while this class owns
 * view binding, rendering and dialogs.
 */
public abstract class CarAdFragment extends MvpFragment<CarAdView, CarAdPresenter> implements CarAdView {

    /**
     * Page highlighted right after the slider is rebuilt, so a freshly bound ad starts with its
     * first photo dot selected.
     */
    private static final Integer firstPageIndex = 0;
    /**
     * Host activity cast in onAttach and cleared in onDetach; receives the bound model, the first
     * scroll and feature counts.
     */
    private FooterListener footerListener;
    /**
     * Host activity cast in onAttach; showEmptyState and hideContent call it without a null check,
     * so they assume the fragment is attached.
     */
    private MenuListener menuListener;

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.carAdContainer)
    ScrollView carAdContainer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.kmLimitValueTextView)
    TextView kmLimitValueTextView;
    @BindView(R.id.carPosterPriceConstraintLayout)
    ConstraintLayout carPosterPriceConstraintLayout;
    @BindView(R.id.carInfoAndPriceLayout)
    ConstraintLayout carInfoAndPriceLayout;
    @BindView(R.id.chipsParent)
    LinearLayout chipsParent;
    @BindView(R.id.feature3_title)
    TextView feature3_title;
    @BindView(R.id.feature4_title)
    TextView feature4_title;
    @BindView(R.id.feature5_title)
    TextView feature5_title;
    @BindView(R.id.feature6_title)
    TextView feature6_title;
    @BindView(R.id.feature1_title)
    TextView feature1_title;
    @BindView(R.id.feature2_title)
    TextView feature2_title;
    @BindView(R.id.feature3)
    ImageView feature3;
    @BindView(R.id.feature4)
    ImageView feature4;
    @BindView(R.id.feature5)
    ImageView feature5;
    @BindView(R.id.feature6)
    ImageView feature6;
    @BindView(R.id.feature3_container)
    RelativeLayout feature3_container;
    @BindView(R.id.feature4_container)
    RelativeLayout feature4_container;
    @BindView(R.id.feature5_container)
    RelativeLayout feature5_container;
    @BindView(R.id.feature6_container)
    RelativeLayout feature6_container;
    @BindView(R.id.feature1)
    ImageView feature1;
    @BindView(R.id.feature2)
    ImageView feature2;
    @BindString(R.string.google_key)
    String googleKey;
    @BindView(R.id.locationCircle)
    ImageView locationCircle;
    @BindView(R.id.locationTextView)
    TextView locationTextView;
    @BindView(R.id.specialFeaturesLine1)
    RelativeLayout specialFeaturesLine1;
    @BindView(R.id.specialFeaturesLine2)
    RelativeLayout specialFeaturesLine2;
    @BindView(R.id.tooltipDeductibles)
    ImageView tooltipDeductibles;

    @BindView(R.id.partnerImage)
    CircleImageView partnerImage;
    @BindView(R.id.partnerName)
    TextView partnerName;
    @BindView(R.id.membershipSince)
    TextView membershipSince;
    @BindView(R.id.partnerContainer)
    View partnerContainer;
    @BindView(R.id.userRating)
    MaterialRatingBar userRating;
    @BindView(R.id.userRatingLoading)
    ShimmerLayout userRatingLoading;

    @BindView(R.id.monthlyPriceTextView)
    TextView monthlyPriceTextView;
    @BindView(R.id.monthlyPriceLayout)
    Group monthlyPriceLayout;
    @BindView(R.id.kmLimitLayout)
    LinearLayout kmLimitLayout;
    @BindView(R.id.dedutiblesLayout)
    LinearLayout dedutiblesLayout;
    @BindView(R.id.taxesText)
    TextView taxesText;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.yearAndFuelType)
    TextView yearAndFuelType;
    @BindView(R.id.driverShareDisclaimer)
    TextView driverShareDisclaimer;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.plateFinal)
    TextView plateFinal;
    @BindView(R.id.prohibitedDay)
    TextView prohibitedDay;
    @BindView(R.id.pricePerDay)
    TextView pricePerDay;
    @BindView(R.id.loadingView)
    BrivomexLoadingView loadingView;
    @BindView(R.id.carMapContainer)
    LinearLayout carMapContainer;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.indicatorContainer)
    LinearLayout indicatorContainer;
    @BindView(R.id.dailyPriceTextView)
    TextView dailyPriceTextView;
    @BindView(R.id.dailyPriceTitleTextView)
    TextView dailyPriceTitleTextView;
    @BindView(R.id.dailyPriceSubTitleTextView)
    TextView dailyPriceSubTitleTextView;
    @BindView(R.id.insuranceLogo)
    ImageView insuranceLogo;
    @BindView(R.id.insuranceText)
    TextView insuranceText;

    /**
     * Set by showCarDetails or setAdData; favorite and profile actions read it only when car is
     * null, since car is checked first.
     */
    private CarMatchDetails matchDetails;
    /**
     * Set only through setAdData when bindCar runs; wherever both models could supply a value,
     * this one wins.
     */
    private Car car;

    /**
     * Photo URLs of the bound ad; setupImageSlider and updateIndicators both read it, so they must
     * run after it is assigned.
     */
    private List<String> photoUrls;
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Map delivered by getMapAsync; stays null until that asynchronous callback runs, which
     * moveCamera and onDestroy check for.
     */
    private GoogleMap googleMap;

    /**
     * Current error dialog; it is dismissed before a new one is built and again in onDestroyView,
     * so at most one is open.
     */
    private AlertDialog errorDialog = null;

    /**
     * Last km-limit dialog, kept so onDestroyView can dismiss it.
     */
    private CustomConfirmationDialog confirmationDialog;

    /**
     * Partner join date from showPartnerInfo; showContent reuses it to restore the membership line
     * after the rating text has replaced it.
     */
    private Date membershipDate;

    /**
     * userPreferences, tracker and remoteConfig are not assigned anywhere in this class;
     * bindDependencies runs first in onAttach, ahead of every use of them here, so they must be
     * set by then.
     */
    UserPreferences userPreferences;
    Tracker tracker;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Time in milliseconds of the last accepted partner or rating tap. Both handlers share it, so
     * a tap on either blocks the other for one second; starting at 0 lets the first tap pass.
     */
    private Long lastClickTime = 0L;

    /**
     * Read from remote config in onCreateView and opened in a web view from the deductible
     * dialog's more-info button.
     */
    private String insuranceInfoUrl;
    /**
     * Open deductible dialog, kept so its OK button and onDestroyView can dismiss it.
     */
    private CustomDialogCarDeductible deductibleDialog;

    /**
     * Tracks the click and builds a FavoriteCar from the bound Car, or from the match details when
     * no Car is bound, then passes it to the presenter. The photo is the "300x200" entry of the
     * main photos. Any exception along that chain is logged and the photo stays an empty string,
     * so the favorite is still built without an image. When neither model is bound, the presenter
     * is not called.
     */
    public void addFavorite() {
        tracker.track(new ClickEvent("Adicionar favorito"), getContext());
        String photoUrl = "";
        try {
            if (car != null) {
                photoUrl = car.getCarPhotos().getMainPhotos().getPhotos().get("300x200");
            } else if (matchDetails != null) {
                photoUrl = matchDetails.getCarPhotosURL().getMainPhotos().getPhotos().get("300x200");
            }
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "error getting photo");
        }
        // This is a separate try block, so a failed photo lookup above does not stop the model
        // from being built.
        try {
            FavoriteCar model = null;
            if (car != null) {
                model = new FavoriteCar(car.getCarID(), car.getCarModel(), car.getCarBrand(), photoUrl);
            } else if (matchDetails != null) {
                model = new FavoriteCar(matchDetails.getCarID(), matchDetails.getCarModel(), matchDetails.getCarBrand(), photoUrl);
            }
            if (model != null) {
                presenter.addFavorite(model);
            }
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "error generating favorite model");
        }

    }

    /**
     * Supplies the helpers that turn photo thumbs into a URL list, a plate into its last digit and
     * a prohibited day into a string resource.
     */
    protected abstract CarAdPresenterAbstract getPresenterAbstract();

    /**
     * Inflates and binds the layout, arms the one-shot scroll listener and reads the insurance
     * URL. MapView needs its own onCreate before any other lifecycle call or getMapAsync; it is
     * given null rather than the saved state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_poster, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupScrollListener();

        insuranceInfoUrl = remoteConfig.getString("android_insurance_info_url");
        mapView.onCreate(null);

        return view;
    }

    /**
     * Returns the photo thumbs of the bound Car, else those of the match details, or null when
     * neither is bound.
     */
    public CarImageThumbs getCarImageThumbs() {

        CarImageThumbs carPhotos = null;
        if (car != null) {
            carPhotos = car.getCarPhotos();
        } else if (matchDetails != null) {
            carPhotos = matchDetails.getCarPhotosURL();
        }

        return carPhotos;
    }

    /**
     * Only stores the details; nothing is drawn until showCarMatchDetails runs.
     */
    @Override
    public void showCarDetails(CarMatchDetails matchDetails) {
        this.matchDetails = matchDetails;
    }


    /**
     * Fills every section from a Car: slider and dots, title lines, plate and prohibited day,
     * prices, feature icons and chips, the deductible tooltip, map, km limit and insurance. The
     * Car is stored through setAdData only after the views are filled, so the host and presenter
     * learn about it last.
     */
    public void bindCar(final Car car) {
        carInfoAndPriceLayout.setVisibility(View.VISIBLE);

        // The photo list must be set before the slider and indicators, which both read it.
        photoUrls = getPresenterAbstract().collectPhotoUrls(car.getCarPhotos());
        setupImageSlider();
        updateIndicators(firstPageIndex);

        brand.setText(car.getCarBrand());
        model.setText(car.getCarModel());
        yearAndFuelType.setText(car.getModelYear() + " " + car.getFuelType());
        description.setText(car.getDescription());
        driverShareDisclaimer.setVisibility(View.GONE);
        // The helper reduces the plate to its last digit for the final_final template; the day
        // resource is resolved to text before the prohibited_day template is formatted.
        plateFinal.setText(String.format(getString(R.string.final_final), getPresenterAbstract().parseLastDigit(car.getCarPlate())));
        prohibitedDay.setText(String.format(getString(R.string.prohibited_day), getString(getPresenterAbstract().getDayNameResId(car.getProhibitedDay()))));
        // The cast truncates the price, so 89.9 is shown as 89.
        pricePerDay.setText(String.format(getString(R.string.price), (int) car.getPrice()));

        // Monthly price is the package price as an int, or null when there is no package or no
        // price; null hides the monthly block in updatePrices.
        Integer price = car.getBookingPackage() != null && car.getBookingPackage().getPrice() != null ? car.getBookingPackage().getPrice().intValue() : null;
        updatePrices((int) car.getPrice(), price, car.getDynamicPrice());

        // The transmission becomes a CarFeature added to the car's own feature set, so it shows
        // among the chips; nothing is added when either the set or the transmission is null.
        CarFeature transmissionFeature = transmissionToFeature(car.getCarTransmission());
        if (car.getCarFeatures() != null && transmissionFeature != null) {
            car.getCarFeatures().add(transmissionFeature);
        }

        // Icons change only for a non-null special-feature set; otherwise the layout's current
        // icons remain.
        updateFeatureIcons(car.getCarSpecialFeatures());

        if (car.getCarFeatures() != null && car.getCarFeatures().size() > 0) {
            // Chip rows wrap against chipsParent's width, so they are built in a posted runnable
            // instead of during this call.
            chipsParent.post(() -> addCarFeatureChips(car));
        }

        // The tooltip opens the deductible dialog with this car's daily and third-party
        // deductibles.
        tooltipDeductibles.setOnClickListener(view -> showCarDeductible(car, view));

        // The map is shown only when the position holds exactly two non-null values; index 0 is
        // passed as latitude and index 1 as longitude.
        if (car.getCarLocation() != null
                && car.getCarLocation().getPosition() != null
                && car.getCarLocation().getPosition().size() == 2
                && car.getCarLocation().getPosition().get(0) != null
                && car.getCarLocation().getPosition().get(1) != null) {

            showLocation(car.getCarLocation().getPosition().get(0),
                    car.getCarLocation().getPosition().get(1),
                    car.getCarLocation().getDistrict());

        }

        setAdData(null, car);

        // The km line is always shown. With a limit it reads the daily text, followed by " ou "
        // and the monthly text when the package has its own limit. Example: daily 200 and package
        // 3000 join both formatted texts. Without a limit it shows the no-limit string.
        if (car.getMileageLimit() != null) {

            String dailyMileageText = getString(R.string.car_post_daily_km_limit, car.getMileageLimit());
            String mothlyMileageText = "";

            if (car.getBookingPackage() != null && car.getBookingPackage().getMileageLimit() != null) {
                mothlyMileageText = " ou " + getString(R.string.car_post_monthly_km_limit, car.getBookingPackage().getMileageLimit().intValue());
            }

            String kmLimitText = dailyMileageText + mothlyMileageText;

            kmLimitLayout.setVisibility(View.VISIBLE);
            kmLimitValueTextView.setText(kmLimitText);
        } else {
            kmLimitLayout.setVisibility(View.VISIBLE);
            kmLimitValueTextView.setText(R.string.car_post_no_km_limit);
        }

        // Rental cars hide the insurance logo and text; a null flag counts as not rental. The car
        // null check passes here, since car was already dereferenced above.
        boolean shouldHideInsurance = car != null && car.getCarRental() != null && car.getCarRental();
        insuranceLogo.setVisibility(shouldHideInsurance ? View.GONE : View.VISIBLE);
        insuranceText.setVisibility(shouldHideInsurance ? View.GONE : View.VISIBLE);

    }

    /**
     * Wraps a transmission as a feature with the same id and the transmission text as its name, or
     * returns null for a null transmission.
     */
    private CarFeature transmissionToFeature(CarTransmission transmission) {
        if (transmission != null) {
            CarFeature feature = new CarFeature();
            feature.setId(transmission.getId());
            feature.setName(transmission.getTransmission());
            return feature;
        }
        return null;
    }

    /**
     * Fills the same sections as bindCar from match details. The rideshare disclaimer follows a
     * nullable flag, and the price is the integer daily fare. The whole deductibles row opens the
     * dialog. The map needs non-zero coordinates and a district, and the insurance text is set
     * explicitly.
     */
    @Override
    public void showCarMatchDetails(CarMatchDetails matchDetails) {
        carInfoAndPriceLayout.setVisibility(View.VISIBLE);

        photoUrls = getPresenterAbstract().collectPhotoUrls(matchDetails.getCarPhotosURL());
        setupImageSlider();
        updateIndicators(firstPageIndex);

        brand.setText(matchDetails.getCarBrand());
        model.setText(matchDetails.getCarModel());
        yearAndFuelType.setText(matchDetails.getCarYearModel() + " " + matchDetails.getCarTransmission());
        description.setText(matchDetails.getDescription());

        // A null flag hides the disclaimer, just as false does.
        if (matchDetails.getAvailableToRideshareDriver() != null) {
            driverShareDisclaimer.setVisibility(matchDetails.getAvailableToRideshareDriver() ? View.VISIBLE : View.GONE);
        } else {
            driverShareDisclaimer.setVisibility(View.GONE);
        }

        plateFinal.setText(String.format(getString(R.string.final_final), getPresenterAbstract().parseLastDigit(matchDetails.getCarPlate())));
        prohibitedDay.setText(String.format(getString(R.string.prohibited_day), getString(getPresenterAbstract().getDayNameResId(matchDetails.getProhibitedDay()))));
        pricePerDay.setText(String.format(getString(R.string.price), matchDetails.getDailyFare()));

        Integer price = matchDetails.getBookingPackage() != null && matchDetails.getBookingPackage().getPrice() != null
                ? matchDetails.getBookingPackage().getPrice().intValue() : null;
        updatePrices(matchDetails.getDailyFare(), price, matchDetails.getDynamicPrice());

        // The transmission is checked before conversion here, so transmissionToFeature never adds
        // null to the set.
        if (matchDetails.getCarFeatures() != null && matchDetails.getCarTransmission() != null) {
            CarFeature transmissionFeature = transmissionToFeature(matchDetails.getCarTransmission());
            matchDetails.getCarFeatures().add(transmissionFeature);
        }

        updateFeatureIcons(matchDetails.getCarSpecialFeatures());

        if (matchDetails.getCarFeatures() != null && matchDetails.getCarFeatures().size() > 0) {
            chipsParent.post(() -> addMatchFeatureChips(matchDetails));
        }

        dedutiblesLayout.setOnClickListener(view -> showMatchDeductible(matchDetails, view));

        // A latitude or longitude of exactly 0.0 counts as missing, as does a null district; in
        // any of these cases the map section is left as it is.
        if (matchDetails.getLatitude() != 0.0 && matchDetails.getLongitude() != 0.0 && matchDetails.getDistrict() != null) {
            showLocation(matchDetails.getLatitude(),
                    matchDetails.getLongitude(),
                    matchDetails.getDistrict());
        }
        // Shown here, but the rental check at the end decides the final visibility and may hide it
        // again.
        insuranceLogo.setVisibility(View.VISIBLE);

        insuranceText.setText(R.string.all_vehicles_have_insurance);

        setAdData(matchDetails, null);

        if (matchDetails.getMileageLimit() != null) {

            String dailyMileageText = getString(R.string.car_post_daily_km_limit, matchDetails.getMileageLimit());
            String mothlyMileageText = "";

            if (matchDetails.getBookingPackage() != null && matchDetails.getBookingPackage().getMileageLimit() != null) {
                mothlyMileageText = " ou " + getString(R.string.car_post_monthly_km_limit, matchDetails.getBookingPackage().getMileageLimit().intValue());
            }

            String kmLimitText = dailyMileageText + mothlyMileageText;

            kmLimitLayout.setVisibility(View.VISIBLE);
            kmLimitValueTextView.setText(kmLimitText);
        } else {
            kmLimitLayout.setVisibility(View.VISIBLE);
            kmLimitValueTextView.setText(R.string.car_post_no_km_limit);
        }

        boolean shouldHideInsurance = matchDetails != null && matchDetails.getCarRental() != null && matchDetails.getCarRental();
        insuranceLogo.setVisibility(shouldHideInsurance ? View.GONE : View.VISIBLE);
        insuranceText.setVisibility(shouldHideInsurance ? View.GONE : View.VISIBLE);

    }

    // Keeps the ad data and notifies the footer and the presenter
    private void setAdData(CarMatchDetails matchDetails, Car car) {
        // Exactly one model is stored per call, and car wins when both are passed. Each branch
        // tells the host activity and asks the presenter to check the favorite state by car id.
        // footerListener is used without a null check, so this runs only while attached.
        if (car != null) {
            this.car = car;
            footerListener.onCarSelected(car);
            presenter.checkFavorite(car.getCarID());
        } else if (matchDetails != null) {
            this.matchDetails = matchDetails;
            footerListener.showMatchDetails(matchDetails);
            presenter.checkFavorite(matchDetails.getCarID());
        }
    }

    /**
     * Sets the match-constraint percent width of the three daily price texts, not their opacity.
     * At 0.5 each takes half the parent width so the monthly group fits beside them; at 1 they
     * take the full width. requestLayout is needed because editing LayoutParams fields in place
     * does not start a new layout pass.
     */
    private void setPriceAlpha(float alpha) {
        ((ConstraintLayout.LayoutParams) dailyPriceTitleTextView.getLayoutParams()).matchConstraintPercentWidth = alpha;
        ((ConstraintLayout.LayoutParams) dailyPriceTextView.getLayoutParams()).matchConstraintPercentWidth = alpha;
        ((ConstraintLayout.LayoutParams) dailyPriceSubTitleTextView.getLayoutParams()).matchConstraintPercentWidth = alpha;
        carPosterPriceConstraintLayout.requestLayout();
    }

    /**
     * Tells the host once, on the first scroll change: the listener removes itself after firing,
     * so later scrolls are not reported. It is registered on the view tree observer, which reports
     * scrolling anywhere in the tree, not only in this ScrollView.
     */
    protected void setupScrollListener() {
        if (carAdContainer != null) {
            carAdContainer.setSmoothScrollingEnabled(true);

            carAdContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (footerListener != null) {
                        footerListener.onScrolledToEnd();
                    }
                    if (carAdContainer != null) {
                        carAdContainer.getViewTreeObserver().removeOnScrollChangedListener(this);
                    }
                }
            });

        }
    }

    /**
     * Sets the two fixed icons, pet in slot 1 and smoking in slot 2. Each gets its allowed image
     * when the set holds the matching id, ignoring case, and its not-allowed image otherwise,
     * including for a null set. A non-null set first adjusts which lower slots are visible.
     */
    public void updatePetAndSmokeFeatures(Set<CarFeature> features) {
        boolean hasPetAllowed = false;
        boolean hasSmokeAllowed = false;

        if (features != null) {
            updateSpecialFeatureVisibility(features);

            for (CarFeature feature : features) {
                if (feature.getId().equalsIgnoreCase("PETS_ALLOWED")) {
                    feature1.setImageResource(R.drawable.img_cardetail_pet_ok);
                    feature1_title.setText(R.string.cardetail_pet_ok);
                    hasPetAllowed = true;
                }
            }

            for (CarFeature feature : features) {
                if (feature.getId().equalsIgnoreCase("SMOKING_ALLOWED")) {
                    feature2.setImageResource(R.drawable.img_cardetail_smoke_ok);
                    feature2_title.setText(R.string.cardetail_smoke_ok);
                    hasSmokeAllowed = true;
                }
            }
        }

        if (!hasPetAllowed) {
            feature1.setImageResource(R.drawable.img_cardetail_pet_not);
            feature1_title.setText(R.string.cardetail_pet_not);
        }
        if (!hasSmokeAllowed) {
            feature2.setImageResource(R.drawable.img_cardetail_smoke_not);
            feature2_title.setText(R.string.cardetail_smoke_not);
        }
    }

    /**
     * Counts the slots needed: the set size, plus one for each of pet and smoking that is absent,
     * since those two slots always show an icon. Example: {PETS_ALLOWED, BIKE_ADAPTER} gives 2 + 1
     * = 3. A null set counts 0.
     */
    private void updateSpecialFeatureVisibility(Set<CarFeature> features) {
        int numberOfSpecialFeatures = 0;
        List<String> specialFeatures = new ArrayList<>();

        if (features != null) {
            for (CarFeature feature : features) {
                specialFeatures.add(feature.getId());
            }

            if (!specialFeatures.contains("PETS_ALLOWED")) {
                numberOfSpecialFeatures += 1;
            }

            if (!specialFeatures.contains("SMOKING_ALLOWED")) {
                numberOfSpecialFeatures += 1;
            }

            numberOfSpecialFeatures += features.size();
        }


        // Below 3 only slot 3 is hidden. At 4 slots 3 and 6 are hidden and the second line is
        // shown; at 5 slot 6 is hidden and the second line is shown; at 6 the second line is
        // shown. A count of 3, or above 6, leaves visibility unchanged. Example: PETS_ALLOWED,
        // SMOKING_ALLOWED, BIKE_ADAPTER and CAR_DELIVERY count 4, leaving slots 4 and 5.
        if (numberOfSpecialFeatures < 3) {
            feature3_container.setVisibility(View.GONE);
        } else if (numberOfSpecialFeatures == 4) {
            feature3_container.setVisibility(View.GONE);
            specialFeaturesLine2.setVisibility(View.VISIBLE);
            feature6_container.setVisibility(View.GONE);
        } else if (numberOfSpecialFeatures == 5) {
            feature6_container.setVisibility(View.GONE);
            specialFeaturesLine2.setVisibility(View.VISIBLE);
        } else if (numberOfSpecialFeatures == 6) {
            specialFeaturesLine2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the pet and smoke pass sets slot visibility, which updateOtherFeatures then
     * reads to decide which slots it may fill. A null set changes nothing.
     */
    private void updateFeatureIcons(Set<CarFeature> features) {
        if (features != null) {
            updatePetAndSmokeFeatures(features);
            updateOtherFeatures(features);
        }
    }

    /**
     * Collects the visible lower slots in order 3 to 6 and fills them one by one with the
     * recognized features, in the set's iteration order. Pet and smoking ids are skipped, and an
     * id matching no case is passed over without using a slot. Example: with slots 4 and 5 visible
     * and BIKE_ADAPTER then CAR_DELIVERY, slot 4 gets the bike icon and slot 5 the delivery icon.
     */
    public void updateOtherFeatures(Set<CarFeature> features) {
        List<ImageView> bottomSpecialFeatures = new ArrayList<>();
        List<TextView> bottomSpecialFeaturesTexts = new ArrayList<>();

        int colIndex = 0;
        if (feature3_container.getVisibility() == View.VISIBLE) {
            bottomSpecialFeatures.add(feature3);
            bottomSpecialFeaturesTexts.add(feature3_title);
        }

        if (feature4_container.getVisibility() == View.VISIBLE) {
            bottomSpecialFeatures.add(feature4);
            bottomSpecialFeaturesTexts.add(feature4_title);
        }

        if (feature5_container.getVisibility() == View.VISIBLE) {
            bottomSpecialFeatures.add(feature5);
            bottomSpecialFeaturesTexts.add(feature5_title);
        }

        if (feature6_container.getVisibility() == View.VISIBLE) {
            bottomSpecialFeatures.add(feature6);
            bottomSpecialFeaturesTexts.add(feature6_title);
        }

        if (features != null) {

            for (CarFeature feature : features) {
                if (feature.getId().equalsIgnoreCase("PETS_ALLOWED") ||
                        feature.getId().equalsIgnoreCase("SMOKING_ALLOWED")) {
                    continue;
                }
                // This switch compares ids case-sensitively, while the skip check above ignores
                // case.
                switch (feature.getId()) {
                    case "BIKE_ADAPTER": {
                        bottomSpecialFeatures.get(colIndex).setImageResource(R.drawable.img_cardetail_bike_ok);
                        bottomSpecialFeaturesTexts.get(colIndex).setText(R.string.cardetail_bike_ok);
                        colIndex++;
                        break;
                    }
                    case "CAR_DELIVERY": {
                        bottomSpecialFeatures.get(colIndex).setImageResource(R.drawable.img_cardetail_delivery_ok);
                        bottomSpecialFeaturesTexts.get(colIndex).setText(R.string.cardetail_delivery_ok);
                        colIndex++;
                        break;
                    }
                    case "ACCESSIBILITY": {
                        bottomSpecialFeatures.get(colIndex).setImageResource(R.drawable.img_cardetail_accessibility_ok);
                        bottomSpecialFeaturesTexts.get(colIndex).setText(R.string.cardetail_accessibility_ok);
                        colIndex++;
                        break;
                    }
                    case "TRAVEL_ALLOWED": {
                        bottomSpecialFeatures.get(colIndex).setImageResource(R.drawable.img_cardetail_travel_ok);
                        bottomSpecialFeaturesTexts.get(colIndex).setText(R.string.cardetail_travel_ok);
                        colIndex++;
                        break;
                    }
                }
            }

        } else {
            // A null set hides slot 3.
            feature3_container.setVisibility(View.GONE);
        }

    }

    /**
     * Both wrappers take the feature set from their model, so the two posted runnables share one
     * chip builder.
     */
    private void addMatchFeatureChips(CarMatchDetails carMatchDetails) {
        addFeatureChips(carMatchDetails.getCarFeatures());
    }

    private void addCarFeatureChips(Car car) {
        addFeatureChips(car.getCarFeatures());
    }

    /**
     * Lays out one chip per feature as a simple flow layout. Each row is a RelativeLayout added to
     * chipsParent. A chip goes right of the previous one while the row's running width stays below
     * chipsParent's width; otherwise it starts a new row.
     */
    private void addFeatureChips(Set<CarFeature> features) {

        // The runnable is posted, so the fragment may already be detached when it runs;
        // getResources below needs an attached fragment.
        if (!isAdded() || features == null) {
            return;
        }

        // Density converts dp to pixels: at density 2 the padding is 20 by 6 px and the chip
        // height is 44 px.
        float scale = getResources().getDisplayMetrics().density;

        int containerWidth = 0;
        RelativeLayout container = null;

        int previosId = 0;
        int currentId;

        for (CarFeature feature : features) {

            final TextView chip = new TextView(getContext());
            chip.setText(feature.getName());
            chip.setTextSize(11);
            chip.setTextColor(ExtensionKt.getColorCompat(getContext(), R.color.Manatee));
            chip.setBackground(ExtensionKt.getDrawableCompat(getContext(), R.drawable.chip));

            int horizontalPadding = (int) (10f * scale);
            int verticalPadding = (int) (3f * scale);

            chip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            chip.setSingleLine(true);

            // Fixed chip height of 22 dp, the sum of 16 dp and 6 dp.
            int textSize = (int) (16f * scale + 6f * scale);
            RelativeLayout.LayoutParams chipsParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    textSize);
            chipsParams.setMargins(verticalPadding, verticalPadding, verticalPadding, verticalPadding);

            chip.setLayoutParams(chipsParams);

            // Ids run 1, 2, 3 across all rows, and previosId 0 marks the first chip. RIGHT_OF
            // needs the previous chip's id to place a chip beside its sibling in the same row.
            currentId = previosId + 1;

            chip.setId(currentId);

            // Measuring with an unspecified size gives the natural width before the chip is
            // attached; the row width then adds only one margin, not both.
            chip.measure(0, 0);
            int chipWidth = chip.getMeasuredWidth() + verticalPadding;

            // The first chip always opens a row.
            if (previosId == 0) {
                container = new RelativeLayout(getContext());
                container.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

                container.addView(chip);
                chipsParent.addView(container);

                containerWidth += chipWidth;
            } else {
                // Example with a 300 px parent and 120 px chips: the second chip brings the row to
                // 240 and joins it. The third would reach 360, so it opens a new row and the width
                // resets to 120. The first chip of each new row has no RIGHT_OF rule and sits at
                // the left edge.
                if (containerWidth + chipWidth < chipsParent.getWidth()) {
                    chipsParams.addRule(RelativeLayout.RIGHT_OF, previosId);
                    container.addView(chip);

                    containerWidth += chipWidth;

                } else if (containerWidth + chipWidth >= chipsParent.getWidth()) {
                    container = new RelativeLayout(getContext());
                    container.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));

                    container.addView(chip);
                    chipsParent.addView(container);

                    containerWidth = chipWidth;
                }
            }

            previosId = chip.getId();

        }

    }

    /**
     * Ends the rating placeholder and hides the rating bar. When showPartnerInfo stored a join
     * date, it puts the membership-since text back.
     */
    @Override
    public void showContent() {
        userRatingLoading.stopShimmerAnimation();
        userRatingLoading.setVisibility(View.GONE);

        userRating.setVisibility(View.GONE);

        if (membershipDate != null) {
            membershipSince.setVisibility(View.VISIBLE);
            membershipSince.setText(String.format(getString(R.string.membership_since), formatMembershipDate(membershipDate)));
        }
    }

    /**
     * Shows the partner rating: it stops the placeholder, shows the stars, makes a touch open the
     * profile and replaces the membership line with the rating count. A count of 0 or 1 uses the
     * singular string; 5 uses the plural one.
     */
    @Override
    public void showMonthlyPrice(double rating, int count) {
        userRatingLoading.stopShimmerAnimation();
        userRatingLoading.setVisibility(View.GONE);

        userRating.setRating((float) rating);
        userRating.setVisibility(View.VISIBLE);
        userRating.setOnTouchListener((view, event) -> onRatingTouch(view, event));

        membershipSince.setVisibility(View.VISIBLE);
        membershipSince.setText(count <= 1 ? String.format(getString(R.string.ratings_sing), count) : String.format(getString(R.string.ratings), count));

    }

    /**
     * Installs a new adapter for the current photos and a listener that redraws the dots on each
     * page change.
     */
    private void setupImageSlider() {
        viewPager.setAdapter(new ImageSliderAdapter(getContext(), photoUrls));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds every dot on each call, one per photo, with only the selected index drawn blue.
     * Example: three photos with selected 1 give white, blue, white.
     */
    private void updateIndicators(Integer selected) {
        if (indicatorContainer.getChildCount() > 0) indicatorContainer.removeAllViews();
        int indicatorCount = photoUrls.size();
        for (int i = 0; i < indicatorCount; i++) {
            View view = createIndicator(i == selected);
            indicatorContainer.addView(view);
        }
    }

    /**
     * Inflated with parent only to get its layout params; the view is not attached here, because
     * updateIndicators adds it.
     */
    private View createIndicator(boolean selected) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View indicatorView = inflater.inflate(R.layout.view_pager_indicator_layout, parent, false);
        if (selected) {
            selectActiveIndicator(indicatorView);
        } else {
            selectInactiveIndicator(indicatorView);
        }
        return indicatorView;
    }

    private void selectActiveIndicator(View indicatorView) {
        ImageView indicatorImage = indicatorView.findViewById(R.id.indicator);
        indicatorImage.setImageDrawable(ExtensionKt.getDrawableCompat(getContext(), R.drawable.circle_2dp_blue));
    }

    private void selectInactiveIndicator(View indicatorView) {
        ImageView indicatorImage = indicatorView.findViewById(R.id.indicator);
        indicatorImage.setImageDrawable(ExtensionKt.getDrawableCompat(getContext(), R.drawable.circle_2dp_white));
    }

    /**
     * Picks the layout before the text. A monthly price narrows the daily block to half width and
     * shows the monthly group; null gives the daily block the full width and hides that group. The
     * title uses the dynamic-price wording when dynamicPrice is true.
     */
    private void updatePrices(int dailyPrice, Integer monthlyPrice, boolean dynamicPrice) {
        setPriceAlpha(monthlyPrice != null ? 0.5f : 1F);
        monthlyPriceLayout.setVisibility(monthlyPrice != null ? View.VISIBLE : View.GONE);
        dailyPriceTextView.setText(String.format(getString(R.string.price), dailyPrice));
        monthlyPriceTextView.setText(String.format(getString(R.string.price), monthlyPrice));
        dailyPriceTitleTextView.setText(getString(dynamicPrice ? R.string.car_post_daily_dynamic_price_title : R.string.car_post_daily_price_title));
    }

    /**
     * Subclass hook run first in onAttach, before super.onAttach and before the fields set up for
     * this class are used.
     */
    protected abstract void bindDependencies();

    /**
     * The host Context must implement both listener interfaces; otherwise these casts throw
     * ClassCastException and the fragment cannot attach.
     */
    @Override
    public void onAttach(Context context) {
        bindDependencies();
        super.onAttach(context);
        footerListener = (FooterListener) context;
        menuListener = (MenuListener) context;
    }

    /**
     * Drops the host references so the fragment no longer holds the activity after detaching.
     */
    @Override
    public void onDetach() {
        footerListener = null;
        menuListener = null;
        super.onDetach();
    }

    /**
     * Asks the presenter to remove the bound ad from favorites by id, using the Car id first and
     * the match id as a fallback. Nothing happens when neither is bound, and exceptions are only
     * logged.
     */
    public void removeFavorite() {
        tracker.track(new ClickEvent("Remover favorito"), getContext());
        try {
            String carId = null;
            if (car != null) {
                carId = car.getCarID();
            } else if (matchDetails != null) {
                carId = matchDetails.getCarID();
            }
            if (carId != null) {
                presenter.removeFavorite(carId);
            }
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "error generating favorite model");
        }
    }

    /**
     * Tears down what onCreateView and the dialogs created: the map view, the ButterKnife bindings
     * and any open dialog. The deductible dialog is dismissed allowing state loss, since this can
     * run after state was saved, and its field is cleared.
     */
    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
        if (deductibleDialog != null) {
            deductibleDialog.dismissAllowingStateLoss();
            deductibleDialog = null;
        }

        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        if (confirmationDialog != null) {
            ExtensionKt.dismissSafely(confirmationDialog);
        }

        super.onDestroyView();
    }

    /**
     * Shows an information dialog about the km limit with a single got-it button; the last
     * argument is null, so no second action is set. The dialog is kept for onDestroyView and shown
     * allowing state loss.
     */
    @OnClick
    @Optional
    public void onKmLimitClick() {

        ConfirmationDialogSpecs specs = new ConfirmationDialogSpecs(
                R.drawable.ic_km,
                getString(R.string.dialog_km_limit_title),
                getString(R.string.dialog_km_limit_message),
                getString(R.string.got_it),
                null
        );

        confirmationDialog = CustomConfirmationDialog.newInstance(specs);
        ExtensionKt.showDialogAllowingStateLoss(this, confirmationDialog, "CustomConfirmationDialog");
    }

    /**
     * Reveals the map section and district label at once; the map itself is set up later, when
     * getMapAsync delivers it.
     */
    private void showLocation(double latitude, double longitude, String district) {
        carMapContainer.setVisibility(View.VISIBLE);
        mapView.getMapAsync(googleMap -> setupMap(latitude, longitude, googleMap));
        locationCircle.setVisibility(View.VISIBLE);
        locationTextView.setText(district);
    }

    /**
     * MapView needs each fragment lifecycle event forwarded to it: start and resume after super,
     * pause before it, stop after it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * When a map was delivered, it is cleared and set to no map type before the map view is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
        }

        if (mapView != null)
            mapView.onDestroy();

        super.onDestroy();
    }

    /**
     * Forwarded so the map view can release memory along with the fragment.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Initializes the Maps SDK with the application context before the map is used, keeps the map
     * for moveCamera and onDestroy, then centers it.
     */
    private void setupMap(double latitude, double longitude, GoogleMap googleMap) {
        MapsInitializer.initialize(FacebookSdk.getApplicationContext());

        this.googleMap = googleMap;
        moveCamera(new LatLng(latitude, longitude));

    }

    /**
     * Makes a static preview: every gesture is disabled, and the camera jumps without animation to
     * zoom 17 on the ad's coordinates. The map type is set to normal here, while onDestroy later
     * sets it to none.
     */
    private void moveCamera(LatLng coordinates) {
        if (googleMap == null) return;
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 17));

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * The clicked view is not used; only the car's two deductibles are passed on.
     */
    private void showCarDeductible(Car car, View view) {
        showDeductibleDialog(car.getDeductible(), car.getThirdPartyDeductible());
    }

    /**
     * Builds the deductible dialog and shows it on the parent fragment manager. More info opens
     * the insurance page and OK dismisses the dialog. It is stored so the OK handler and
     * onDestroyView can reach it.
     */
    private void showDeductibleDialog(BigDecimal dailyDeductible, BigDecimal thirdPartyDeductible) {
        CustomDialogCarDeductible.Builder builder = new CustomDialogCarDeductible.Builder(getContext());

        builder.setDeductible(dailyDeductible);
        builder.setThirdPartDeductible(thirdPartyDeductible);

        builder.setMoreInfoClickListener(this::onDeductibleInfoClick);
        builder.setOkClickListener(this::onDeductibleCancelClick);

        deductibleDialog = builder.build();
        deductibleDialog.show(getParentFragmentManager(), "dialog");

    }

    /**
     * Same as showCarDeductible, reading both deductibles from the match details.
     */
    private void showMatchDeductible(CarMatchDetails carMatchDetails, View view) {
        showDeductibleDialog(carMatchDetails.getDeductible(), carMatchDetails.getThirdPartyDeductible());
    }

    private void onDeductibleInfoClick(View view) {
        openInsuranceInfo();
    }

    private void onDeductibleCancelClick(View view) {
        deductibleDialog.dismiss();
    }

    /**
     * Opens the remote-config insurance URL in the in-app web view; skipped when the fragment has
     * no context.
     */
    private void openInsuranceInfo() {
        if (getContext() != null) {
            startActivity(WebViewActivity.createIntent(getContext(), insuranceInfoUrl, null, 0));
        }
    }

    /**
     * Replaces any shown error dialog with a new non-cancelable one, so the user must press OK. A
     * NotAvailableException shows the car-not-available text, and any other throwable shows the
     * generic communication error. Nothing is shown without a context.
     */
    @Override
    public void showErrorMessage(Throwable throwable) {

        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.ops_sad);
            builder.setCancelable(false);
            builder.setMessage(getString(throwable instanceof NotAvailableException ? R.string.car_not_available : R.string.communication_error2));
            builder.setPositiveButton(R.string.confirm_ok, this::onErrorDialogOk);
            errorDialog = builder.create();
            errorDialog.show();
        }

    }

    /**
     * OK leaves the screen by triggering the activity's back press; without an activity it only
     * closes the dialog.
     */
    private void onErrorDialogOk(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Consumes every touch event on the rating bar and opens the profile at most once per second.
     * A tap delivers a down and an up event: the down opens the profile and sets lastClickTime,
     * and the up arrives within 1000 ms and is ignored. The profile id is the partner's when match
     * details are bound, else the id stored in user preferences.
     */
    private boolean onRatingTouch(View view, MotionEvent event) {
        // Avoid double clicking
        if (new Date().getTime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = new Date().getTime();

        Context context = getContext();
        if (context != null) {
            startActivity(UserProfileActivity.newIntent(context, matchDetails != null ? matchDetails.getPartner().getPartnerID() : userPreferences.getUserId(), "PARTNER"));
        }
        return true;
    }

    /**
     * Fills the partner card, starts the rating placeholder and asks the presenter for the rating;
     * showMonthlyPrice or showContent later stop the shimmer. The same placeholder image covers
     * loading and a failed load. The join date is stored so showContent can restore the membership
     * line.
     */
    @Override
    public void showPartnerInfo(String photoURL, String name, Date memberSinceDate, String partnerId) {
        RequestCreator requestCreator = Picasso.get().load(photoURL);
        requestCreator.placeholder(R.drawable.ic_user_placeholder);
        requestCreator.error(R.drawable.ic_user_placeholder);
        requestCreator.into(partnerImage);
        membershipDate = memberSinceDate;
        userRatingLoading.startShimmerAnimation();
        partnerName.setText(ExtensionKt.firstName(name));
        membershipSince.setText(String.format(getString(R.string.membership_since), formatMembershipDate(memberSinceDate)));

        RxView.clicks(partnerContainer)
                .subscribe(this::openPartnerProfile);

        presenter.loadRating(partnerId);
    }

    /**
     * Click handler for the partner card. It uses the same one-second guard and profile choice as
     * onRatingTouch and shares lastClickTime with it.
     */
    private void openPartnerProfile(Object event) throws Exception {
        // Avoid double clicking
        if (new Date().getTime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = new Date().getTime();

        Context context = getContext();
        if (context != null) {
            startActivity(UserProfileActivity.newIntent(context, matchDetails != null ? matchDetails.getPartner().getPartnerID() : userPreferences.getUserId(), "PARTNER"));
        }
    }


    /**
     * Formats a date as a Portuguese month name, " de " and the four-digit year, using the default
     * locale; month "03" becomes "Março". A month string outside "01" to "12" matches no case and
     * is kept as it is.
     */
    private String formatMembershipDate(Date memberSinceDate) {
        String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(memberSinceDate);
        String month = new SimpleDateFormat("MM", Locale.getDefault()).format(memberSinceDate);

        switch (month) {
            case "01":
                month = "Janeiro";
                break;
            case "02":
                month = "Fevereiro";
                break;
            case "03":
                month = "Março";
                break;
            case "04":
                month = "Abril";
                break;
            case "05":
                month = "Maio";
                break;
            case "06":
                month = "Junho";
                break;
            case "07":
                month = "Julho";
                break;
            case "08":
                month = "Agosto";
                break;
            case "09":
                month = "Setembro";
                break;
            case "10":
                month = "Outubro";
                break;
            case "11":
                month = "Novembro";
                break;
            case "12":
                month = "Dezembro";
                break;
        }

        return month + " de " + year;
    }

    /**
     * Forwards the count to the host's footer tab; ignored while detached.
     */
    @Override
    public void showFeatureCount(int featureCount) {
        if (footerListener != null) {
            footerListener.onFooterTabSelected(featureCount);
        }
    }

    /**
     * Both menu callbacks use menuListener without a null check, so they must be called only while
     * attached.
     */
    @Override
    public void showEmptyState() {
        menuListener.onMenuSecondaryAction();
    }

    @Override
    public void hideContent() {
        menuListener.onMenuPrimaryAction();
    }

    /**
     * Implemented by the host activity. onCarSelected and showMatchDetails receive the model from
     * setAdData. onScrolledToEnd fires once, on the first scroll, and onFooterTabSelected gets the
     * count from showFeatureCount.
     */
    public interface FooterListener {
        void onCarSelected(Car car);

        void onScrolledToEnd();

        void showCar(Car car);

        void showMatchDetails(CarMatchDetails matchDetails);

        void onFooterTabSelected(int poolCount);

    }

    /**
     * Implemented by the host activity; showEmptyState triggers the secondary action and
     * hideContent the primary one.
     */
    public interface MenuListener {
        void onMenuPrimaryAction();

        void onMenuSecondaryAction();
    }

}
