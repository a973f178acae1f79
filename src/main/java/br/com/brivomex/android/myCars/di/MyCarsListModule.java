/*
 * Creates the screen's objects: a car list use case from an executor, a post-execution thread and
 * a car repository, and then a presenter from that use case and the user preferences. The factory
 * classes call these methods, each supplying the arguments from its providers.
 */
package br.com.brivomex.android.myCars.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCarListUseCase;
import br.com.brivomex.android.myCars.presenter.MyCarsPresenter;
import br.com.brivomex.android.myCars.presenter.MyCarsPresenterImpl;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

public class MyCarsListModule {

    GetCarListUseCase provideCarListUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread, CarRepository carRepository) {
        return new GetCarListUseCase(executor, postExecutionThread, carRepository);
    }

    MyCarsPresenter provideMyCarsPresenter(UserPreferences preferences, GetCarListUseCase gcluc) {
        // The presenter constructor takes the use case first and the preferences second, the
        // reverse of this method's parameter order.
        return new MyCarsPresenterImpl(gcluc, preferences);
    }

}
