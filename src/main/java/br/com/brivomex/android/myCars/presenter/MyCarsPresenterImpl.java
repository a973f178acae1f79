/*
 * Loads the user's car list through GetCarListUseCase and pushes the outcome to the attached view.
 * loadCars first puts the view into its loading state, then runs the use case with the stored user
 * id. The inner CarListSubscriber receives the result and calls setData and showContent, or
 * showError. An HTTP 404 becomes an empty list instead of an error. Every view call goes through
 * ifViewAttached, so a detached view receives nothing, and destroy disposes the use case.
 */
package br.com.brivomex.android.myCars.presenter;

import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.GetCarListUseCase;
import br.com.brivomex.android.model.CarsList;
import br.com.brivomex.android.myCars.ui.fragment.MyCarsView;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;

import retrofit2.HttpException;

public class MyCarsPresenterImpl extends MvpBasePresenter<MyCarsView> implements MyCarsPresenter {

    private final UserPreferences userPreferences;
    private final GetCarListUseCase carListUseCase;

    public MyCarsPresenterImpl(GetCarListUseCase carListUseCase, UserPreferences userPreferences) {
        this.carListUseCase = carListUseCase;
        this.userPreferences = userPreferences;
    }

    @Override
    public void loadCars(boolean pullToRefresh, boolean fromUnavailability) {

        ifViewAttached(mvpView -> mvpView.showLoading(pullToRefresh));

        // The second Params argument is always false here, so pullToRefresh only changes how
        // loading is shown, not the request.
        carListUseCase.execute(new CarListSubscriber(), new GetCarListUseCase
                .Params(userPreferences.getUserId(), false, fromUnavailability));
    }

    @Override
    public void destroy() {
        carListUseCase.dispose();
    }

    private class CarListSubscriber extends DefaultObserver<CarsList> {

        @Override
        public void onError(Throwable e) {

            // Only an HTTP 404 takes the empty-list path. Any other failure, including non-HTTP
            // errors, goes to showError with pullToRefresh false.
            if(e instanceof HttpException && ((HttpException) e).code() == 404){

                // No cars registered yet: show an empty list
                ifViewAttached(myCarsView -> {

                    CarsList carsList = new CarsList();

                    carsList.setCars(new ArrayList<>());

                    myCarsView.setData(carsList);

                    myCarsView.showContent();
                });

            }else {

                ifViewAttached(myCarsView -> {
                    myCarsView.showError(e, false);
                });
            }
        }

        @Override
        public void onNext(CarsList carsList) {

            ifViewAttached(myCarsView -> {

                // setData must come before showContent, because the fragment builds its list from
                // the data that setData stored.
                myCarsView.setData(carsList);

                myCarsView.showContent();
            });
        }
    }
}
