/*
 * Puts three sources behind MeerkatRepository: the Ava set-up, an image upload client, and a
 * client that posts a MeerkatRequest for the user id kept in UserPreferences. ServiceGenerator
 * builds both clients once, when the repository is constructed.
 */
package br.com.brivomex.android.repository.meerkat

import android.content.Context
import br.com.brivomex.android.model.GenericImageResponse
import br.com.brivomex.android.model.ImageRequestWrapper
import br.com.brivomex.android.model.MeerkatInitializeException
import br.com.brivomex.android.model.MeerkatRequest
import br.com.brivomex.android.service.api.ImageLambdaApiClient
import br.com.brivomex.android.service.api.MeerkatApiClient
import br.com.brivomex.android.service.api.ProtocolPolicy
import br.com.brivomex.android.service.api.ServiceGenerator
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.teltezo.ava.Ava
import io.reactivex.Observable
import retrofit2.Response

class MeerkatRepositoryImpl(
    private val context: Context,
    private val userPreferences: UserPreferences,
    serviceGenerator: ServiceGenerator
) : MeerkatRepository {

    /**
     * Asks for the image-service host with EnvironmentPolicy.FORCE_PRODUCTION and HTTPS in both
     * ProtocolPolicy slots. meerkatApiClient instead uses the default environment and HTTP in the
     * first slot.
     */
    private val imageLambdaApiClient: ImageLambdaApiClient = serviceGenerator.createService(ImageLambdaApiClient::class.java,
            "image-service", ServiceGenerator.EnvironmentPolicy.FORCE_PRODUCTION, ProtocolPolicy(ProtocolPolicy.Protocol.HTTPS, ProtocolPolicy.Protocol.HTTPS))

    // The subdomain of this client is unknown (nothing else creates it): "user-service" is the
    // one of its sibling user calls (UserServiceApiClient, users/{userId}/...).
    private val meerkatApiClient: MeerkatApiClient = serviceGenerator.createService(MeerkatApiClient::class.java,
            "user-service", ServiceGenerator.EnvironmentPolicy.DEFAULT, ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS))

    /**
     * Activates the licence and copies the model files; a refused licence or a failed request ends
     * the stream with MeerkatInitializeException.
     */
    override fun initializeAva(): Observable<Boolean> {
        // Observable.create runs the Ava call again for each subscriber, and only on subscription.
        // On success the stream emits true but never completes, so callers take the first item or
        // dispose.
        return Observable.create { emitter ->
            Ava.copyModelFilesAndActivate(context, AVA_LICENSE, object : Ava.LoadAVAListener {
                override fun onResponse() {
                    if (!emitter.isDisposed) emitter.onNext(true)
                }

                override fun onInvalidLicense(reason: String) {
                    // Without the isDisposed check, an error after disposal would go to the global
                    // RxJavaPlugins handler. Both failure callbacks drop the reason string.
                    if (!emitter.isDisposed) emitter.onError(MeerkatInitializeException())
                }

                override fun onError(reason: String) {
                    if (!emitter.isDisposed) emitter.onError(MeerkatInitializeException())
                }
            })
        }
    }

    override fun uploadImage(body: ImageRequestWrapper): Observable<GenericImageResponse> =
        imageLambdaApiClient.uploadGenericImage(body)

    /**
     * userId is read from UserPreferences when this method is called, not when the returned
     * Observable is subscribed.
     */
    override fun postMeerkatInfo(meerkatRequest: MeerkatRequest): Observable<Response<Void>> =
        meerkatApiClient.postMeerkatRequest(meerkatRequest, userPreferences.userId)

    companion object {
        private const val AVA_LICENSE = "YOUR_AVA_LICENSE"
    }
}
