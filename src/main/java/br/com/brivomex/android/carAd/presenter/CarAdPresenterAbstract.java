/*
 * Runs favorite and rating requests on the io scheduler and delivers the results on the Android
 * main thread. Results reach the view through ifViewAttached, so any that arrive after detach are
 * dropped. Every subscription goes into one CompositeDisposable, which destroy disposes.
 * addFavorite and removeFavorite share lastClickTime, so together they accept at most one request
 * per second. The public helpers collect photo URLs, parse a final digit and map weekday names to
 * string resources without touching the repositories.
 */
package br.com.brivomex.android.carAd.presenter;

import android.text.TextUtils;
import android.util.Log;

import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.fragment.CarAdView;
import br.com.brivomex.android.model.CarImageThumbs;
import br.com.brivomex.android.model.FavoriteCar;
import br.com.brivomex.android.model.UserRating;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Favorite and rating logic shared by the customer and partner presenters. destroy disposes the
 * CompositeDisposable, and a disposed CompositeDisposable also disposes anything given to it
 * later.
 */
public class CarAdPresenterAbstract extends MvpBasePresenter<CarAdView> implements CarAdPresenter {

    private final CloudUserRepository userRepository;
    private final FavoriteRepository favoriteRepository;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Epoch milliseconds of the last accepted add or remove. Starting at 0 lets the first call
     * pass the one-second check.
     */
    private long lastClickTime = 0;

    /**
     * Created on first use and never cleared, so it grows across collectPhotoUrls calls.
     */
    private List<String> photoUrls;

    // Constructors

    CarAdPresenterAbstract(CloudUserRepository userRepository, FavoriteRepository favoriteRepository) {
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
    }

    // Callbacks

    private void onFavoriteAdded(Unit unit) throws Exception {

        ifViewAttached(view -> {
            view.hideLoading();
            view.showEmptyState();

            view.showFeatureCount(R.string.favorite_added);
        });
    }

    private void onFavoriteAddError(Throwable throwable) throws Exception {
        ifViewAttached(view -> {
            view.hideLoading();

            view.showFeatureCount(R.string.favorite_error_adding);
        });
    }

    /**
     * A null, zero or negative count shows content. Otherwise showMonthlyPrice gets the overall
     * score (0.0 when summary or overall is null) and the count. For example, count 3 with overall
     * 4.5 gives (4.5, 3), and count 3 with no summary gives (0.0, 3).
     */
    private void onRatingLoaded(UserRating userRating) throws Exception {
        if (userRating == null || userRating.getCount() == null || userRating.getCount() <= 0)
            ifViewAttached(CarAdView::showContent);
        else
            ifViewAttached(view -> view.showMonthlyPrice(userRating.getSummary() != null && userRating.getSummary().getOverall() != null ? userRating.getSummary().getOverall() : 0.0d, userRating.getCount()));
    }

    /**
     * TextUtils.isEmpty is true for a null or empty id, which leads to hideContent; any non-empty
     * id leads to showEmptyState.
     */
    private void onFavoriteChecked(FavoriteCar favoriteCar) throws Exception {
        if (TextUtils.isEmpty(favoriteCar.getId()))
            ifViewAttached(CarAdView::hideContent);
        else
            ifViewAttached(CarAdView::showEmptyState);
    }

    private void onFavoriteRemoved(Unit unit) throws Exception {

        ifViewAttached(view -> {
            view.hideLoading();
            view.hideContent();

            view.showFeatureCount(R.string.favorite_removed);
        });
    }

    private void onFavoriteRemoveError(Throwable throwable) throws Exception {
        ifViewAttached(view -> {
            view.hideLoading();

            view.showFeatureCount(R.string.favorite_error_removing);
        });
    }

    // Public

    public List<String> collectPhotoUrls(CarImageThumbs carImageThumbs) {

        // Every call returns the same list and appends to it, so passing the same thumbs twice
        // lists each URL twice, and earlier callers see the new entries.
        if (photoUrls == null) photoUrls = new ArrayList<>();

        if (carImageThumbs != null) {

            // Each of the four groups adds at most its "750x500" entry, in the order main, back,
            // inside, other. A null group, a null map or a missing key adds nothing, and a null
            // carImageThumbs adds nothing at all.
            if (carImageThumbs.getMainPhotos() != null && carImageThumbs.getMainPhotos().getPhotos() != null &&
                    carImageThumbs.getMainPhotos().getPhotos().get("750x500") != null)

                photoUrls.add(carImageThumbs.getMainPhotos().getPhotos().get("750x500"));

            if (carImageThumbs.getBackPhotos() != null && carImageThumbs.getBackPhotos().getPhotos() != null &&
                    carImageThumbs.getBackPhotos().getPhotos().get("750x500") != null)

                photoUrls.add(carImageThumbs.getBackPhotos().getPhotos().get("750x500"));

            if (carImageThumbs.getInsidePhotos() != null && carImageThumbs.getInsidePhotos().getPhotos() != null &&
                    carImageThumbs.getInsidePhotos().getPhotos().get("750x500") != null)

                photoUrls.add(carImageThumbs.getInsidePhotos().getPhotos().get("750x500"));

            if (carImageThumbs.getOtherPhotos() != null && carImageThumbs.getOtherPhotos().getPhotos() != null &&
                    carImageThumbs.getOtherPhotos().getPhotos().get("750x500") != null)

                photoUrls.add(carImageThumbs.getOtherPhotos().getPhotos().get("750x500"));
        }

        return photoUrls;
    }

    /**
     * Parses only the last character, so "12345" gives 5. An empty string throws
     * StringIndexOutOfBoundsException, null throws NullPointerException, and a non-digit last
     * character throws NumberFormatException.
     */
    public Integer parseLastDigit(String cnhDigit) {
        return Integer.valueOf(cnhDigit.substring(cnhDigit.length() - 1));
    }

    /**
     * Only the five upper-case weekday names map to a resource. Any other value, such as SATURDAY
     * or lower case, returns 0, and null throws NullPointerException from the string switch.
     */
    public int getDayNameResId(String dayName) {

        int resId = 0;

        switch (dayName) {
            case "MONDAY":
                resId = R.string.monday;
                break;
            case "TUESDAY":
                resId = R.string.tuesday;
                break;
            case "WEDNESDAY":
                resId = R.string.wednesday;
                break;
            case "THURSDAY":
                resId = R.string.thursday;
                break;
            case "FRIDAY":
                resId = R.string.friday;
                break;
        }

        return resId;
    }

    // Interface

    @Override
    public void checkFavorite(String carId) {
        // Errors are only logged, so the view keeps its current favorite state when the lookup
        // fails.
        final Disposable d = favoriteRepository.isFavorite(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFavoriteChecked, (th) -> Log.w("isFavorite", "error()"));
        disposables.add(d);
    }

    @Override
    public void removeFavorite(String carId) {

        // Throttle shared with addFavorite: a request within 1000 ms of the last accepted one is
        // dropped with no feedback. For example, an add accepted at 5000 causes a remove at 5600
        // to be ignored, while a remove at 6000 is accepted.
        if (new Date().getTime() - lastClickTime >= 1000) {

            lastClickTime = new Date().getTime();

            final Disposable d = favoriteRepository.removeFavorite(carId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFavoriteRemoved, this::onFavoriteRemoveError);

            disposables.add(d);
        }
    }

    @Override
    public void addFavorite(FavoriteCar favoriteCar) {

        // Uses the same check against the shared lastClickTime, so an add right after a remove is
        // also dropped.
        if (new Date().getTime() - lastClickTime >= 1000) {

            lastClickTime = new Date().getTime();

            final Disposable d = favoriteRepository.addFavorite(favoriteCar)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFavoriteAdded, this::onFavoriteAddError);

            disposables.add(d);
        }
    }

    @Override
    public void loadRating(String partnerId) {
        // Queries the rating with the fixed role "PARTNER". Failures are only logged and leave the
        // view unchanged.
        final Disposable d = userRepository.getUserRating(partnerId, "PARTNER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRatingLoaded, (th) -> Log.w("isFavorite", "error()"));
        disposables.add(d);
    }

    // Overridden

    @Override
    public void destroy() {
        // Cancels the subscriptions still running, so their callbacks never reach the view.
        disposables.dispose();
    }

}
