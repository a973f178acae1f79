/*
 * Turns CarRepository calls for the car-edit screen into Observable<CarEditViewState> streams.
 * Every public method subscribes on a scheduler built from the injected ThreadExecutor and maps
 * the repository result into a SUCCESS state. Each stream starts with a LOADING state and replaces
 * any upstream error with an ERROR state, so subscribers see LOADING followed by SUCCESS or ERROR
 * and never receive onError. Write operations then chain getCarById, so their SUCCESS state
 * carries the car as re-read after the change. The photo flow compresses and base64-encodes files,
 * uploads them together, merges the returned thumbnail links with the existing ones, and saves the
 * merged map.
 */
package br.com.brivomex.android.carEdit

import android.app.Application
import android.graphics.Bitmap
import br.com.brivomex.android.base.MviViewState.ViewState
import br.com.brivomex.android.carEdit.photo.CarPhoto
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.CarDescription
import br.com.brivomex.android.model.CarImageResponse
import br.com.brivomex.android.model.CarImageThumbs
import br.com.brivomex.android.model.CarKmLimitRequest
import br.com.brivomex.android.model.CarPictures
import br.com.brivomex.android.model.CarStatusRequest
import br.com.brivomex.android.model.ImageRequestWrapper
import br.com.brivomex.android.model.PriceSuggestionCommand
import br.com.brivomex.android.model.SelectedCarPrice
import br.com.brivomex.android.repository.CarRepository
import br.com.brivomex.android.util.image.ImageUtils
import id.zelory.compressor.Compressor
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The application is used only to build the Compressor, and threadExecutor backs the subscribeOn
 * scheduler of every stream.
 */
class CarEditInteractor(
        private val carRepository: CarRepository,
        private val threadExecutor: ThreadExecutor,
        private val application: Application
) {

    /**
     * onErrorReturn comes after startWith, so a failure after LOADING still becomes a single ERROR
     * state that ends the stream.
     */
    fun getCarEditList(): Observable<CarEditViewState> {
        return carRepository.carEditOptions
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    /**
     * flatMap runs the car re-fetch only after the status update emits. If the update fails, the
     * fetch is skipped and ERROR is emitted. subscribeOn still moves the whole upstream chain onto
     * the executor even though it sits after flatMap.
     */
    fun updateCarStatus(carId: String, carStatusRequest: CarStatusRequest): Observable<CarEditViewState> {
        return carRepository.updateCarStatus(carId, carStatusRequest)
                .flatMap { carRepository.getCarById(carId) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }


    // region update car photo

    fun updateCarPhoto(
            fileList: List<File>,
            keys: List<String>,
            carId: String,
            userId: String,
            carThumbs: CarImageThumbs?
    ): Observable<CarEditViewState> {
        // A new compressor is built on each call. It scales images to fit 1080x720 and writes JPEG
        // at quality 70.
        val compressor: Compressor = Compressor(application)
                .setMaxWidth(1080)
                .setMaxHeight(720)
                .setQuality(70)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)

        // The steps run in order: compress to bitmaps, encode to base64, wrap each image, upload
        // in parallel, merge thumbnails, save pictures, then re-fetch the car.
        return compressToBitmaps(compressor, fileList)
                .map { ImageUtils.compressAllToBase64(it, Bitmap.CompressFormat.JPEG) }
                .map { bitmapList -> bitmapList.map { base64Image -> ImageRequestWrapper(base64Image) } }
                .toObservable()
                .flatMap { imageRequestWrapperList ->
                    var zipedList = ArrayList<Observable<CarImageResponse>>()
                    // Each upload is tagged with its position in the list. The tag comes back as
                    // carPhotoIndex and is used below to sort the responses.
                    imageRequestWrapperList.forEachIndexed { index, imageRequestWrapper ->
                        zipedList.add(carRepository.uploadCarImageWithIndex(imageRequestWrapper, index))
                    }
                    // zip waits for one response from every upload and fails if any upload fails.
                    // The Array of results is cast back to CarImageResponse.
                    Observable.zip(zipedList, { results -> results.map { it as CarImageResponse } })
                }
                .flatMap {
                    // Maps a photo key to {"photos": size-to-link map}. It is first seeded with
                    // each category that already has thumbs in carThumbs.
                    val carPictureMap = HashMap<String, Map<String, Map<String, String>>>()
                    carThumbs?.mainPhotos?.photos?.let {
                        carPictureMap[CarPhoto.MAIN.name] = mapOf("photos" to it.toMap())
                    }
                    carThumbs?.backPhotos?.photos?.let {
                        carPictureMap[CarPhoto.BACK.name] = mapOf("photos" to it.toMap())
                    }
                    carThumbs?.insidePhotos?.photos?.let {
                        carPictureMap[CarPhoto.INSIDE.name] = mapOf("photos" to it.toMap())
                    }
                    carThumbs?.otherPhotos?.photos?.let {
                        carPictureMap[CarPhoto.OTHER.name] = mapOf("photos" to it.toMap())
                    }

                    // After sorting, the n-th response is stored under keys[n], so keys needs at
                    // least as many entries as fileList. Otherwise the lookup throws and the
                    // stream emits ERROR. A key equal to a category name replaces the seeded
                    // entry. For example, files [a, b] with keys ["MAIN", "BACK"] overwrite the
                    // existing MAIN and BACK thumbs with the links returned for a and b.
                    it.sortedBy { carImageResponse -> carImageResponse.carPhotoIndex }
                            .forEachIndexed { index, carImageResponse ->
                                val carPhotoThumb = HashMap<String, String>()
                                // Seven size labels are copied from the response links, and these
                                // labels become the keys of the stored thumb map.
                                carPhotoThumb["80x80"] = carImageResponse.links.size80x80
                                carPhotoThumb["120x120"] = carImageResponse.links.size120x120
                                carPhotoThumb["150x150"] = carImageResponse.links.size150x150
                                carPhotoThumb["200x200"] = carImageResponse.links.size200x200
                                carPhotoThumb["300x200"] = carImageResponse.links.size300x200
                                carPhotoThumb["600x400"] = carImageResponse.links.size600x400
                                carPhotoThumb["750x500"] = carImageResponse.links.size750x500
                                carPictureMap[keys[index]] = hashMapOf("photos" to carPhotoThumb)
                            }

                    // The whole merged map is sent, so categories that were seeded and not
                    // overwritten are saved again unchanged.
                    val carPictures = CarPictures()
                    carPictures.mapCarImages = carPictureMap
                    carPictures.carId = carId
                    carRepository.updateCarPictures(carPictures, carId, userId)
                }
                .flatMap { carRepository.getCarById(carId) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    /**
     * defer delays compression until subscription, so it runs on the executor thread chosen by
     * subscribeOn rather than on the caller's thread.
     */
    private fun compressToBitmaps(compressor: Compressor, fileList: List<File>): Flowable<List<Bitmap>> {
        return Flowable.defer {
            try {
                // Files are compressed one after another. A failure on any file discards all
                // bitmaps and becomes a Flowable error.
                Flowable.just(fileList.map { file -> compressor.compressToBitmap(file) })
            } catch (e: Throwable) {
                Flowable.error<List<Bitmap>>(e)
            }
        }
    }

    // endregion

    // region update Car Price

    fun updateCarPrice(selectedCarPrice: SelectedCarPrice, carId: String, userId: String): Observable<CarEditViewState> {
        // Follows the same pattern as the status update: write the price, then re-read the car so
        // the state shows the stored price.
        return carRepository.updateCarPrice(selectedCarPrice, carId, userId)
                .flatMap { carRepository.getCarById(carId) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    /**
     * Nothing is re-fetched here, so the SUCCESS state carries the suggestion result itself rather
     * than a car.
     */
    fun getPriceSuggestion(priceSuggestionCommand: PriceSuggestionCommand): Observable<CarEditViewState> {
        return carRepository.suggestPrice(priceSuggestionCommand)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    // endregion

    // region update description

    fun updateCarDescription(carDescription: CarDescription, userId: String): Observable<CarEditViewState> {
        // The car id for the re-fetch is taken from the description, because no separate carId
        // parameter exists.
        return carRepository.updateCarDescription(carDescription, userId)
                .flatMap { carRepository.getCarById(carDescription.carId) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    // endregion

    // region KM limit update

    fun updateCarKmLimit(carId: String, kmLimit: Int): Observable<CarEditViewState> {
        // A kmLimit of 0 is sent as null and any other value is sent as given. For example, 0
        // becomes CarKmLimitRequest(null) and 500 becomes CarKmLimitRequest(500).
        return carRepository.updateKmLimit(carId, CarKmLimitRequest(if (kmLimit == 0) null else kmLimit))
                .flatMap { carRepository.getCarById(carId) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    // endregion

    // region Inactive Reasons

    fun getInactiveReasons(): Observable<CarEditViewState> {
        return carRepository.inactiveReasons
                .subscribeOn(Schedulers.from(threadExecutor))
                .map {
                    // Only active reasons are kept, and within each one only active subReasons are
                    // kept. A reason with a null subReasons list keeps null, and an inactive
                    // reason is dropped together with all its subReasons.
                    CarEditViewState(
                            ViewState.SUCCESS,
                            it.copy(reasons = it.reasons.filter { it.active }
                                    .map { it.copy(subReasons = it.subReasons?.filter { it.active }) }
                            )
                    )
                }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }


    // endregion

    // region Car Details

    fun getCarById(carId: String): Observable<CarEditViewState> {
        // A read-only lookup with the same LOADING, SUCCESS and ERROR sequence as the write
        // methods.
        return carRepository.getCarById(carId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { CarEditViewState(ViewState.SUCCESS, it) }
                .cast(CarEditViewState::class.java)
                .startWith(CarEditViewState(ViewState.LOADING))
                .onErrorReturn { CarEditViewState(ViewState.ERROR) }
    }

    // endregion
}
