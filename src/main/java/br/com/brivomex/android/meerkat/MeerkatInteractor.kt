/*
 * Turns repository calls into streams of MeerkatViewState for the presenter. Each stream starts
 * with LOADING, then emits SUCCESS wrapping the repository result. Any failure is replaced by a
 * single ERROR state with NAVIGATE_FORWARD. Repository work is subscribed on threadExecutor, and
 * moving results back to the UI thread is left to the caller.
 */
package br.com.brivomex.android.meerkat

import android.graphics.Bitmap
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.ImageRequestWrapper
import br.com.brivomex.android.model.MeerkatRequest
import br.com.brivomex.android.model.MeerkatStatus
import br.com.brivomex.android.repository.meerkat.MeerkatRepository
import br.com.brivomex.android.util.image.ImageUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MeerkatInteractor(private val meerkatRepository: MeerkatRepository,
                        private val threadExecutor: ThreadExecutor) {

    /**
     * Because startWith comes before onErrorReturn, a subscriber sees LOADING first, and a failed
     * init ends the stream with ERROR instead of passing the exception on.
     */
    fun initializeAva(): Observable<MeerkatViewState> {
        return meerkatRepository.initializeAva()
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { MeerkatViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(MeerkatViewState::class.java)
                .startWith(MeerkatViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { MeerkatViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_FORWARD) }
    }

    /**
     * Compresses, uploads and posts in sequence: the uploaded image's links.url becomes the photo
     * of the MeerkatRequest, so the post is only sent after the upload has emitted a result.
     */
    fun postMeerkatInfo(bitmap: Bitmap, status: MeerkatStatus): Observable<MeerkatViewState> {
        // Observable.fromCallable defers the JPEG compression until subscription, so it runs on
        // threadExecutor and its errors reach onErrorReturn.
        return Observable.fromCallable { ImageUtils.compressToBase64(bitmap, Bitmap.CompressFormat.JPEG) }
                .map { ImageRequestWrapper(image = it) }
                .flatMap { meerkatRepository.uploadImage(it)  }
                .flatMap { meerkatRepository.postMeerkatInfo(MeerkatRequest(status = status, photo = it.links.url)) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { MeerkatViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(MeerkatViewState::class.java)
                .startWith(MeerkatViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { MeerkatViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_FORWARD) }
    }
}
