/*
 * Shows one car ad. In onCreate it reads the launching intent: a serialized Car opens the partner
 * fragment, and a car id opens the customer fragment. A missing extra or a null value finishes the
 * activity at once. The hosted fragment calls back through the footer and menu listener methods to
 * put a booking fragment in the footer, switch the favorite menu items and show snackbar messages.
 * The toolbar menu sends favorite actions to the fragment and builds a share link with Branch.
 * Leaving the screen returns the car id and the favorite flag as the activity result.
 */
package br.com.brivomex.android.carAd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragment;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentCustomer;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentPartner;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarImageThumbs;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.toBook.ui.fragment.ToBookFragment;
import br.com.brivomex.android.trackers.events.action.ClickEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.android.material.snackbar.Snackbar;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.Date;

public class CarAdActivity extends AppCompatActivity implements CarAdFragment.FooterListener,
        CarAdFragment.MenuListener {

    /**
     * Time in milliseconds of the last accepted share tap. Starting at zero means the first tap
     * always passes the one-second check in shareCar.
     */
    private Long lastClickTime = 0L;

    /**
     * Sent back by onBackPressed. Only onMenuPrimaryAction and onMenuSecondaryAction change it, so
     * it stays false if the fragment never calls them.
     */
    private Boolean isFavorite = false;
    /**
     * This field and the view fields below it are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.carDataContainer)
    FrameLayout carDataContainer;

    @BindView(R.id.footerContainer)
    FrameLayout footerContainer;

    @BindView(R.id.overlayView)
    View overlayView;

    @BindView(R.id.rootLayout)
    View rootLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Replaced by showPartnerCar or showCustomerCar. The menu and share code null-check it because
     * it may never be set.
     */
    private CarAdFragment carFragment;
    /**
     * Returned in the activity result and put into the share link. For a partner car it comes from
     * Car.getCarID.
     */
    private String carId;

    /**
     * Captured in onPrepareOptionsMenu. The favorite callbacks dereference it without a check, so
     * they assume the menu was prepared before they run.
     */
    private Menu menu;

    /**
     * Snackbar action handler. The view argument is unused and only matches the click-listener
     * signature.
     */
    private void openMenu(View view) {
        startActivity(MenuActivity.createIntent(CarAdActivity.this, 13));
    }

    private void shareCar() {
        // Ignore repeated taps within one second.
        if ((new Date()).getTime() - lastClickTime >= 1000) {
            // The time is stored before the asynchronous link request, so taps made while a link
            // is being generated are also dropped.
            lastClickTime = (new Date()).getTime();

            // A tracking failure is only logged, so sharing still goes ahead.
            try {
                ((BrivomexApplication)getApplication()).trackEvent(new ClickEvent("compartilhar Carro"), this);
            } catch (Exception e) {
                Log.w("openShare", "trackEvent error");
            }

            final BranchUniversalObject buo = new BranchUniversalObject();
            buo.setTitle(getString(R.string.share_title));
            buo.setContentDescription(getString(R.string.share_desc));
            // getThumbUrl handles a null fragment or null thumbs by falling back to an empty image
            // URL.
            buo.setContentImageUrl(getThumbUrl(carFragment != null ? carFragment.getCarImageThumbs() : null));

            buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            buo.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

            LinkProperties lp = new LinkProperties();
            lp.setCampaign("car-share");
            lp.setChannel("android");
            // The car id is used as the feature and in the control parameters, so the opened link
            // can route to the map section for this car. A null carId becomes the text "null" in
            // the deep-link path.
            lp.setFeature(carId);
            lp.addControlParameter("$desktop_url", "https://www.carapp.example");
            lp.addControlParameter("$android_deeplink_path", "brivomex://customer/map/" + carId);
            lp.addControlParameter("appSection", "map");
            lp.addControlParameter("carId", carId);

            // Generation is asynchronous, and onShareLinkCreated receives either the URL or the
            // error when it completes.
            buo.generateShortUrl(this, lp, (url, error) -> onShareLinkCreated(url, error));
        }
    }

    /**
     * Uses replace, so a later call (for example from showCar) swaps a fresh partner fragment in
     * place of the current one.
     */
    private void showPartnerCar(Car car) {
        carId = car.getCarID();

        carFragment = CarAdFragmentPartner.createPartnerFragment(car);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.carDataContainer, carFragment);
        fragmentTransaction.commit();
    }
    /**
     * Only the id is known here, so the customer fragment loads the car details itself.
     */
    private void showCustomerCar(String carId) {
        this.carId = carId;

        carFragment = CarAdFragmentCustomer.createCustomerFragment(carId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.carDataContainer, carFragment);
        fragmentTransaction.commit();
    }

    /**
     * Hides the title. It also sends the navigation arrow to onBackPressed, so the arrow returns
     * the same result as the back button.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (getSupportActionBar() != null) {
            toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        }
    }

    /**
     * Returns the first non-null "300x200" URL, checking main, back, inside and then other photos.
     * For example, if the main photos lack that key but the back photos have it, the back URL is
     * returned. Returns an empty string when thumbs is null or no group has that size.
     */
    private String getThumbUrl(CarImageThumbs carImageThumbs) {
        if (carImageThumbs != null) {
            if (carImageThumbs.getMainPhotos() != null &&
                    carImageThumbs.getMainPhotos().getPhotos() != null &&
                    carImageThumbs.getMainPhotos().getPhotos().get("300x200") != null) {
                return carImageThumbs.getMainPhotos().getPhotos().get("300x200");
            }

            if (carImageThumbs.getBackPhotos() != null &&
                    carImageThumbs.getBackPhotos().getPhotos() != null &&
                    carImageThumbs.getBackPhotos().getPhotos().get("300x200") != null) {
                return carImageThumbs.getBackPhotos().getPhotos().get("300x200");
            }

            if (carImageThumbs.getInsidePhotos() != null &&
                    carImageThumbs.getInsidePhotos().getPhotos() != null &&
                    carImageThumbs.getInsidePhotos().getPhotos().get("300x200") != null) {
                return carImageThumbs.getInsidePhotos().getPhotos().get("300x200");
            }

            if (carImageThumbs.getOtherPhotos() != null &&
                    carImageThumbs.getOtherPhotos().getPhotos() != null &&
                    carImageThumbs.getOtherPhotos().getPhotos().get("300x200") != null) {
                return carImageThumbs.getOtherPhotos().getPhotos().get("300x200");
            }
        }

        return "";
    }

    /**
     * Partner entry point. The Car is stored as the serializable "CAR" extra that onCreate checks
     * first.
     */
    public static Intent createCarIntent(Context context, Car car) {
        Intent intent = new Intent(context, CarAdActivity.class);
        intent.putExtra("CAR", car);

        return intent;
    }

    /**
     * Deep-link entry. The {id} path segment becomes "CAR_ID". A null bundle gives an empty id,
     * which onCreate still accepts because only a null id finishes the activity.
     */
    @DeepLink("carapp://customers/cars/cars/{id}")
    public static Intent intentForCarAd(Context context, Bundle bundle){
        return new Intent(context, CarAdActivity.class).putExtra(
                "CAR_ID", (bundle != null ? bundle.getString("id") : ""));
    }

    public static Intent createCarIdIntent(Context context, String carId) {
        Intent intent = new Intent(context, CarAdActivity.class);
        intent.putExtra("CAR_ID", carId);

        return intent;
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * If link generation failed, nothing is shown. On success the URL is formatted into the share
     * text and a chooser opens.
     */
    private void onShareLinkCreated(String url, BranchError error) {
        if (error == null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, url));

            startActivity(Intent.createChooser(shareIntent, getString(R.string.navigation_drawer_item_share)));
        }
    }

    @Override
    public void showMatchDetails(CarMatchDetails carMatchDetails) {
        // Skips the change when finishing or when a "footer" fragment already exists, so the first
        // booking footer stays. commitAllowingStateLoss does not throw if the activity state is
        // already saved.
        if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("footer") == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.footerContainer, ToBookFragment.newInstanceForCarMatch(carMatchDetails), "footer");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reuses the partner path, replacing the fragment in the data container.
     */
    @Override
    public void showCar(Car car) {
        showPartnerCar(car);
    }

    /**
     * Status-bar flag only; it does nothing when there is no window.
     */
    protected void makeStatusBarTranslucent() {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Marks the car as not a favorite and shows only the add item.
     */
    @Override
    public void onMenuPrimaryAction() {
        isFavorite = false;
        menu.findItem(R.id.action_remove_favorite).setVisible(false);
        menu.findItem(R.id.action_add_favorite).setVisible(true);
    }

    /**
     * The reverse of onMenuPrimaryAction: marks the car as a favorite and shows only the remove
     * item.
     */
    @Override
    public void onMenuSecondaryAction() {
        isFavorite = true;
        menu.findItem(R.id.action_remove_favorite).setVisible(true);
        menu.findItem(R.id.action_add_favorite).setVisible(false);
    }

    /**
     * message is a string resource id. The snackbar action opens the menu screen through openMenu.
     */
    @Override
    public void onFooterTabSelected(int message) {
        Snackbar snackbar = Snackbar
                .make(rootLayout, message, Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.favorites, this::openMenu);

        snackbar.show();
    }

    /**
     * Pads the bottom of the data container by the footer's measured height so the end of the
     * content is not hidden under it. The padding is 0 if the footer has not been measured yet.
     */
    @Override
    public void onScrolledToEnd() {
        carDataContainer.setPadding(0, 0, 0,
                footerContainer.getMeasuredHeight());
    }

    @Override
    public void onCarSelected(Car selectedCar) {
        // Same guard and commit as showMatchDetails, but the footer is built from the selected
        // car.
        if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("footer") == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.footerContainer, ToBookFragment.newInstanceForCar(selectedCar), "footer");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Replaces the default back behaviour: it always finishes with RESULT_OK, the car id and the
     * favorite flag, even when carId is null.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("CAR_ID", carId);
        data.putExtra("IS_FAVORITE", isFavorite);

        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before binding, and binding must come before setupToolbar,
        // because the toolbar field is filled by the bind call.
        setContentView(R.layout.activity_car_poster);
        ButterKnife.bind(this);

        makeStatusBarTranslucent();

        setupToolbar();

        Bundle extras = getIntent().getExtras();
        // "CAR" is checked first, so when both extras are present the partner view wins.
        if (extras != null && extras.containsKey("CAR")) {
            Car car = (Car) extras.getSerializable("CAR");
            if (car != null) {
                showPartnerCar(car);
            } else {
                finish();
            }
        } else if (extras != null && extras.containsKey("CAR_ID")) {
            String carId = extras.getString("CAR_ID");
            if (carId != null) {
                showCustomerCar(carId);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.car_ad_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorite actions go to the fragment. Item visibility changes only when the fragment
        // calls back onMenuPrimaryAction or onMenuSecondaryAction.
        switch(item.getItemId()) {
            case R.id.action_add_favorite:
                if (carFragment != null) {
                    carFragment.addFavorite();
                }

                return true;
            case R.id.action_remove_favorite:
                if (carFragment != null) {
                    carFragment.removeFavorite();
                }

                return true;
            case R.id.action_share_ad:
                shareCar();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Stored each time the menu is prepared, so the favorite callbacks work on the current
        // menu instance.
        this.menu = menu;

        return super.onPrepareOptionsMenu(menu);
    }
}
