/*
 * Turns a picked image file into a profile photo update. The file is compressed, cropped square,
 * Base64-encoded and uploaded, and the thumbs value from the upload response is then saved as the
 * user's photo through CloudUserRepository. The result is a stream of ProfileViewState for the
 * presenter: LoadingState first, then a SuccessState for each update response, or an ErrorState if
 * any step fails.
 */
package br.com.brivomex.android.profile

import android.app.Application
import android.graphics.Bitmap
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.ImageRequestWrapper
import br.com.brivomex.android.model.UpdateUserPhotoRequest
import br.com.brivomex.android.repository.user.CloudUserRepository
import br.com.brivomex.android.util.image.ImageUtils
import id.zelory.compressor.Compressor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

class ProfileInteractor (
    private val application: Application,
    private val cloudUserRepository: CloudUserRepository,
    private val threadExecutor: ThreadExecutor
) {
    fun uploadProfilePhoto(userId: String, file: File): Observable<ProfileViewState> {
        val compressor = Compressor(application)
        // Compressor keeps the image within 800 by 600 and re-encodes it as JPEG at quality 70
        // before the square crop.
        compressor.setMaxWidth(800)
        compressor.setMaxHeight(600)
        compressor.setQuality(70)
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG)
        // The whole chain is subscribed on the injected executor. The cast widens SuccessState to
        // ProfileViewState so that startWith and onErrorReturn can emit the other states, and
        // onErrorReturn ends the stream with an ErrorState instead of an error.
        return compressor.compressToBitmapAsFlowable(file)
            .map { photoFile -> ImageUtils.centerCropSquare(photoFile) }
            .map { photo -> ImageUtils.compressToBase64(photo, Bitmap.CompressFormat.JPEG) }
            .map { base64 -> ImageRequestWrapper(base64) }
            .flatMap { requestBody -> cloudUserRepository.uploadProfileImage(requestBody) }
            .toObservable()
            .flatMap {
                // The thumbs field from the upload response becomes the stored photo for this user
                // id.
                cloudUserRepository.updateProfilePhoto(userId, UpdateUserPhotoRequest(it.thumbs))
            }
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { ProfileViewState.SuccessState(it) }
            .cast(ProfileViewState::class.java)
            .startWith(ProfileViewState.LoadingState)
            .onErrorReturn { ProfileViewState.ErrorState(it) }
    }
}
