/*
 * Declares what can be shown on the car ad screen through Mosby's MvpView contract: loading and
 * content visibility, car and partner details, feature count, error and empty states, and a
 * monthly price with its customizable-until hour.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import br.com.brivomex.android.model.CarMatchDetails;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.Date;

public interface CarAdView extends MvpView {

    void showLoading();

    void showContent();

    void hideContent();

    void hideLoading();

    void showCarDetails(CarMatchDetails carMatchDetails);

    void showCarMatchDetails(CarMatchDetails carMatchDetails);

    void showPartnerInfo(String partnerId, String firstName, Date created, String profilePhoto);

    void showFeatureCount(int featureCount);
    
    void showErrorMessage(Throwable throwable);

    void showEmptyState();

    void showMonthlyPrice(double monthlyMinPrice, int monthlyPriceCustomizableUntilHour);

}
