/*
 * Uploads a Bitmap to the image service as a base64 string. uploadImage compresses the image when
 * subscribed and replaces a compression failure with a placeholder image. It then flatMaps the
 * string into processImage, which wraps it in an ImageRequestWrapper and calls uploadGenericImage.
 */
package br.com.brivomex.android.repository;

import static android.graphics.Bitmap.CompressFormat.PNG;
import static android.graphics.Bitmap.Config.RGB_565;
import static android.graphics.Bitmap.createBitmap;
import static br.com.brivomex.android.service.api.ProtocolPolicy.Protocol.HTTPS;
import static br.com.brivomex.android.service.api.ServiceGenerator.EnvironmentPolicy.FORCE_PRODUCTION;
import static br.com.brivomex.android.util.image.ImageUtils.compressToBase64WithQuality;

import android.graphics.Bitmap;

import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.service.api.ImageLambdaApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import io.reactivex.Observable;

public class CloudImageRepository implements ImageRepository {

    private final ImageLambdaApiClient imageClient;

    /**
     * The image client is created with FORCE_PRODUCTION and HTTPS in both ProtocolPolicy slots.
     */
    public CloudImageRepository(ServiceGenerator serviceGenerator) {
        imageClient = serviceGenerator.createService(ImageLambdaApiClient.class, "image-service", FORCE_PRODUCTION, new ProtocolPolicy(HTTPS, HTTPS));
    }

    private Observable<GenericImageResponse> processImage(String input) {
        ImageRequestWrapper requestWrapper = new ImageRequestWrapper(input);
        return imageClient.uploadGenericImage(requestWrapper);
    }

    @Override
    public Observable<GenericImageResponse> uploadImage(String key, Bitmap image) {
        // Falls back to a blank 100x1 placeholder when the image cannot be compressed
        return Observable
                .fromCallable(() -> compressToBase64WithQuality(image, PNG, 50))
                .onErrorResumeNext(Observable.fromCallable(() -> compressToBase64WithQuality(createBitmap(100, 1, RGB_565), PNG, 50)))
                .flatMap(this::processImage);
    }
}
