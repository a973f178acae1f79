/*
 * Constructs the car ad presenters and the match-details use case, and each method returns a new
 * instance built from its arguments. The customer presenter needs the use case, while the partner
 * presenter needs only the user and favorite repositories.
 */
package br.com.brivomex.android.carAd.di;

import br.com.brivomex.android.carAd.presenter.CarAdPresenterCustomer;
import br.com.brivomex.android.carAd.presenter.CarAdPresenterPartner;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCarMatchDetailsUseCase;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

public class CarAdModule {
    CarAdPresenterCustomer createCustomerPresenter(GetCarMatchDetailsUseCase getCarMatchDetailsUseCase, FavoriteRepository favoriteRepository, CloudUserRepository userRepository)
    {
        return new CarAdPresenterCustomer(getCarMatchDetailsUseCase, favoriteRepository, userRepository);
    }

    CarAdPresenterPartner createPartnerPresenter(CloudUserRepository userRepository, FavoriteRepository favoriteRepository)
    {
        return new CarAdPresenterPartner(userRepository, favoriteRepository);
    }

    /**
     * Combines a ThreadExecutor, a PostExecutionThread and the car repository.
     * CarAdModule_ProvidesGetCarMatchDetailsFactory calls this method.
     */
    GetCarMatchDetailsUseCase createGetCarMatchDetailsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CarRepository carRepository)
    {
        return new GetCarMatchDetailsUseCase(threadExecutor, postExecutionThread, carRepository);
    }
}
