/*
 * Sends picture metadata for a car through the car repository, together with a token, and emits
 * the DefaultCarResponse.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CarPictures;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.repository.CarRepository;

import io.reactivex.Observable;

public class SaveCarPicturesMetadataUseCase extends UseCase<DefaultCarResponse,
        SaveCarPicturesMetadataUseCase.Params> {

    private final CarRepository carRepository;

    public SaveCarPicturesMetadataUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread,
                                          CarRepository carRepository) {
        super(executor, postExecutionThread);
        this.carRepository = carRepository;
    }

    /**
     * The car id is read from the pictures object itself, so Params carries no separate id. This
     * read happens while the Observable is being built, so a null carPictures throws
     * NullPointerException from buildObservable, before any subscription.
     */
    @Override
    Observable<DefaultCarResponse> buildObservable(Params params) {
        return carRepository.updateCarPictures(params.carPictures, params.carPictures.getCarId(), params.token);
    }

    /**
     * Immutable pair of the picture metadata and the token.
     */
    public static final class Params {

        private final CarPictures carPictures;
        private final String token;

        public Params(CarPictures carPictures, String token) {
            this.carPictures = carPictures;
            this.token = token;
        }
    }
}
