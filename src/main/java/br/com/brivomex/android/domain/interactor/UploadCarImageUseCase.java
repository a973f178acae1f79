/*
 * Shrinks an image file and uploads it for a car. Compressor decodes and scales the file into a
 * Bitmap. ImageUtils turns the Bitmap into a Base64 JPEG string, which is wrapped in an
 * ImageRequestWrapper. The car repository then uploads it and emits its CarImageResponse.
 */
package br.com.brivomex.android.domain.interactor;

import android.app.Application;
import android.graphics.Bitmap;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CarImageResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.util.image.ImageUtils;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;

import java.io.File;

public class UploadCarImageUseCase extends UseCase<CarImageResponse,
        UploadCarImageUseCase.Params> {

    private final CarRepository carRepository;
    private final Application application;

    public UploadCarImageUseCase(ThreadExecutor executor,
                                 PostExecutionThread postExecutionThread,
                                 CarRepository carRepository,
                                 Application application) {
        super(executor, postExecutionThread);
        this.carRepository = carRepository;
        this.application = application;
    }

    @Override
    Observable<CarImageResponse> buildObservable(Params params) {
        // A new Compressor on each build keeps these settings local to this call. It limits the
        // bitmap to 1080 wide by 720 high and encodes JPEG at quality 70 out of 100.
        Compressor compressor = new Compressor(application);
        compressor.setMaxWidth(1080);
        compressor.setMaxHeight(720);
        compressor.setQuality(70);
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
        // The Flowable is turned into an Observable before flatMap, so uploadCarImage works here
        // as an Observable-returning function. An error while reading or compressing the file ends
        // the chain before any upload starts.
        return compressor
                .compressToBitmapAsFlowable(params.imageFile)
                .map(it -> ImageUtils.compressToBase64(it, Bitmap.CompressFormat.JPEG))
                .map(ImageRequestWrapper::new)
                .toObservable()
                .flatMap(carRepository::uploadCarImage);
    }

    /**
     * The file is not read until the chain is subscribed.
     */
    public static final class Params {

        private final File imageFile;

        public Params(File imageFile) {
            this.imageFile = imageFile;
        }
    }
}
