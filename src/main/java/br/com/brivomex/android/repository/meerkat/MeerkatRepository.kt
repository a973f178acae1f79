package br.com.brivomex.android.repository.meerkat

import br.com.brivomex.android.model.GenericImageResponse
import br.com.brivomex.android.model.ImageRequestWrapper
import br.com.brivomex.android.model.MeerkatRequest
import io.reactivex.Observable
import retrofit2.Response

interface MeerkatRepository {
    /**
     * Emits true once the liveness SDK is licensed and its models are loaded.
     */
    fun initializeAva(): Observable<Boolean>
    fun uploadImage(body: ImageRequestWrapper): Observable<GenericImageResponse>
    fun postMeerkatInfo(meerkatRequest: MeerkatRequest): Observable<Response<Void>>
}
