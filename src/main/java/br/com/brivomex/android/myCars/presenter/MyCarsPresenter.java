/*
 * Presenter contract for the car list screen, loading cars into an attached MyCarsView.
 */
package br.com.brivomex.android.myCars.presenter;

import br.com.brivomex.android.myCars.ui.fragment.MyCarsView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface MyCarsPresenter extends MvpPresenter<MyCarsView> {
    void loadCars(boolean forceUpdate, boolean fromUnavailability);
}
