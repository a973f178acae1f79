/*
 * Loads a car list from the car repository for a key and a refresh flag, and can drop cars whose
 * steps are incomplete before the list is emitted. The choice is made once per build from
 * Params.filterIncomplete. When it is chosen, the filter runs in map on each emitted list.
 */
package br.com.brivomex.android.domain.interactor;

import android.util.Log;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarsList;
import br.com.brivomex.android.myCars.adapter.MyCarsAdapter;
import br.com.brivomex.android.repository.CarRepository;

import io.reactivex.Observable;

import java.util.ArrayList;

public class GetCarListUseCase extends UseCase<CarsList, GetCarListUseCase.Params> {

    private final CarRepository carRepository;

    public GetCarListUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CarRepository carRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.carRepository = carRepository;
    }

    // Keeps only the cars whose step list holds the full number of steps
    static CarsList removeIncompleteCars(CarsList carsList) throws Exception {
        // Any exception in the loop, such as a null car list or a null car entry, is logged, and
        // the list is returned as it came in, because setCars is reached only after the loop
        // finishes.
        try {
            ArrayList<Car> completeCars = new ArrayList<>();
            for (int i = 0; i < carsList.getCars().size(); i++) {
                Car car = carsList.getCars().get(i);
                // A car is dropped if its steps are null or if it has fewer or more steps than
                // stepCount.
                if (car.getSteps() != null && car.getSteps().size() == MyCarsAdapter.stepCount) {
                    completeCars.add(car);
                }
            }
            // The same CarsList object is modified and returned rather than copied. For example,
            // with three cars whose steps are stepCount items, null and stepCount minus one items,
            // only the first one stays. If no car matches, the list becomes empty.
            carsList.setCars(completeCars);
            return carsList;
        } catch (Exception e) {
            Log.w("GetCarListUseCase", "Failed removing items");
            return carsList;
        }
    }

    @Override
    Observable<CarsList> buildObservable(Params params) {
        return params.filterIncomplete ?
                carRepository.getCarsList(params.key, params.refresh).map(GetCarListUseCase::removeIncompleteCars) :
                carRepository.getCarsList(params.key, params.refresh);
    }

    public static final class Params {
        private final String key;
        private final boolean refresh;
        private final boolean filterIncomplete;

        public Params(String key, boolean refresh, boolean filterIncomplete) {
            this.key = key;
            this.refresh = refresh;
            this.filterIncomplete = filterIncomplete;
        }
    }
}
