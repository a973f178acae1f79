/*
 * Registers the stored user and this device with a remote API and turns every outcome into a
 * Boolean, so callers never receive an error. The API client is built once, when the repository is
 * constructed. Each createUser call reads the saved user and player ids, the Android id, the
 * device model and the SDK level, and sends them in one request.
 */
package br.com.brivomex.android.repository.buzina

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings
import android.util.Log
import br.com.brivomex.android.model.BuzinaRequest
import br.com.brivomex.android.service.api.BuzinaApiClient
import br.com.brivomex.android.service.api.ProtocolPolicy
import br.com.brivomex.android.service.api.ServiceGenerator
import br.com.brivomex.android.sharedpreferences.UserPreferences
import io.reactivex.Observable

class BuzinaRepositoryImpl(
    private val application: Application,
    private val userPreferences: UserPreferences,
    serviceGenerator: ServiceGenerator
) : BuzinaRepository {

    private val buzinaApiClient: BuzinaApiClient = serviceGenerator.createService(
        BuzinaApiClient::class.java,
        "buzina",
        ServiceGenerator.EnvironmentPolicy.DEFAULT,
        ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS)
    )

    @SuppressLint("HardwareIds")
    override fun createUser(): Observable<Boolean> {
        // Anything thrown while the request is built or the client is called, before anyone
        // subscribes, is logged and turned into false instead of being propagated.
        return try {
            // Each response the client emits becomes true, and any error the stream emits becomes
            // a single false.
            buzinaApiClient.registerUser(
                buzinaRequest = BuzinaRequest(
                    userPreferences.userId,
                    userPreferences.playerId,
                    Settings.Secure.getString(
                        application.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ),
                    Build.MODEL ?: "",
                    Build.VERSION.SDK_INT.toString()
                )
            )
                .map { true }
                .onErrorResumeNext { _: Throwable -> Observable.just(false) }
        } catch (e: Exception) {
            Log.e(
                BuzinaRepositoryImpl::class.java.simpleName,
                "Error while has trying create an user in Buzina service",
                e
            )
            Observable.just(false)
        }
    }
}
