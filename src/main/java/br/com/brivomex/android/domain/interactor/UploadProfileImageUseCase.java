/*
 * Prepares and uploads a profile picture. Compressor decodes and scales the file, and the result
 * is cropped to a centered square. The square is then encoded as a Base64 JPEG string, wrapped in
 * an ImageRequestWrapper and sent through the user repository. The repository's
 * ProfileImageResponse is emitted.
 */
package br.com.brivomex.android.domain.interactor;

import android.app.Application;
import android.graphics.Bitmap;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.model.ProfileImageResponse;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.util.image.ImageUtils;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;

import java.io.File;

public class UploadProfileImageUseCase extends UseCase<ProfileImageResponse,
        UploadProfileImageUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;
    private final Application application;

    public UploadProfileImageUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread,
                                     CloudUserRepository cloudUserRepository, Application application) {
        super(executor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
        this.application = application;
    }

    /**
     * Method-reference target for the step that wraps the Base64 string into a request.
     */
    private ImageRequestWrapper toImageRequest(String it) { return new ImageRequestWrapper(it); }

    @Override
    Observable<ProfileImageResponse> buildObservable(Params params) {
        // Uses the same settings as the car upload: at most 1080 by 720, JPEG, quality 70. The
        // square crop is applied to the bitmap that has already been scaled.
        Compressor compressor = new Compressor(application.getApplicationContext());
        compressor.setMaxWidth(1080);
        compressor.setMaxHeight(720);
        compressor.setQuality(70);
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);

        // Here flatMap runs on the Flowable and the conversion comes last. uploadProfileImage must
        // therefore return a Reactive Streams Publisher, unlike uploadCarImage, which is used
        // after the conversion to Observable.
        return compressor
                .compressToBitmapAsFlowable(params.imageFile)
                .map(ImageUtils::centerCropSquare)
                .map(it -> ImageUtils.compressToBase64(it, Bitmap.CompressFormat.JPEG))
                .map(this::toImageRequest)
                .flatMap(cloudUserRepository::uploadProfileImage)
                .toObservable();
    }

    public static final class Params {

        private final File imageFile;

        public Params(File imageFile) {
            this.imageFile = imageFile;
        }
    }
}
