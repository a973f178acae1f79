/*
 * Adds car match details on top of the shared favorite and rating logic. loadCarMatchDetails shows
 * loading and runs GetCarMatchDetailsUseCase with an inner observer, which writes results or
 * errors back to the attached view. destroy disposes the use case before the shared subscriptions.
 */
package br.com.brivomex.android.carAd.presenter;

import br.com.brivomex.android.carAd.ui.fragment.CarAdView;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.GetCarMatchDetailsUseCase;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.util.ExtensionKt;

public class CarAdPresenterCustomer extends CarAdPresenterAbstract {

    private final GetCarMatchDetailsUseCase matchDetailsUseCase;

    public CarAdPresenterCustomer(final GetCarMatchDetailsUseCase matchDetailsUseCase, final FavoriteRepository favoriteRepository, final CloudUserRepository userRepository) {
        super(userRepository, favoriteRepository);
        this.matchDetailsUseCase = matchDetailsUseCase;
    }

    public void loadCarMatchDetails(String matchId, String useCaseTag) {
        ifViewAttached(CarAdView::showLoading);
        // Each call executes the use case with a fresh observer for the given match id.
        matchDetailsUseCase.execute(new GetCarMatchDetailsSubscriber(useCaseTag), new GetCarMatchDetailsUseCase.Params(matchId));
    }

    @Override
    public void destroy() {
        // The use case is started by execute rather than added to disposables, so it is disposed
        // here before super disposes the rest.
        matchDetailsUseCase.dispose();
        super.destroy();
    }

    private class GetCarMatchDetailsSubscriber extends DefaultObserver<CarMatchDetails> {

        GetCarMatchDetailsSubscriber(String useCaseTag) {}

        @Override
        public void onError(Throwable throwable) {
            // Hides loading before passing the throwable to the view.
            CarAdPresenterCustomer.this.ifViewAttached(view -> {
                view.hideLoading();
                view.showErrorMessage(throwable);
            });
        }

        @Override
        public void onNext(CarMatchDetails carMatchDetails) {
            // A null value skips the whole block, including hideLoading, which otherwise runs only
            // after the three show calls.
            if (carMatchDetails != null)
                CarAdPresenterCustomer.this.ifViewAttached(view -> {
                    view.showCarMatchDetails(carMatchDetails);
                    view.showCarDetails(carMatchDetails);
                    view.showPartnerInfo(carMatchDetails.getPartner().getThumbURL(), ExtensionKt.firstName(carMatchDetails.getPartner().getName()), carMatchDetails.getPartner().getMembershipSince(), carMatchDetails.getPartner().getPartnerID());
                    view.hideLoading();
                });
        }
    }
}
