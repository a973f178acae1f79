/*
 * Uploads an ImageRequestWrapper prepared by the caller through the user repository and emits the
 * GenericImageResponse.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import io.reactivex.Observable;

public class UploadDriverLicenseImageUseCase extends UseCase<GenericImageResponse,
        UploadDriverLicenseImageUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;

    public UploadDriverLicenseImageUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread,
                                CloudUserRepository cloudUserRepository) {
        super(executor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
    }

    /**
     * No scaling or encoding happens here, unlike the car and profile uploads. The wrapper goes to
     * uploadImage exactly as the caller built it.
     */
    @Override
    Observable<GenericImageResponse> buildObservable(Params params) {
        return cloudUserRepository.uploadImage(params.imageRequest);
    }

    /**
     * Immutable holder for the request to upload.
     */
    public static final class Params {

        private final ImageRequestWrapper imageRequest;

        public Params(ImageRequestWrapper imageRequest) {
            this.imageRequest = imageRequest;
        }
    }
}
