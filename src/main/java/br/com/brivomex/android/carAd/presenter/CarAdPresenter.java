/*
 * Declares the favorite and rating operations a car ad presenter exposes to its CarAdView, on top
 * of Mosby's attach and detach lifecycle.
 */
package br.com.brivomex.android.carAd.presenter;

import br.com.brivomex.android.carAd.ui.fragment.CarAdView;
import br.com.brivomex.android.model.FavoriteCar;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface CarAdPresenter extends MvpPresenter<CarAdView> {
    void checkFavorite(String partnerId);
    void loadRating(String partnerId);
    void removeFavorite(String partnerId);
    void addFavorite(FavoriteCar favoriteCar);
}
