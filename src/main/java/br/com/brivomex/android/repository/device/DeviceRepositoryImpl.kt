/*
 * Exposes the device identifier and the last known location as Observables whose error paths emit
 * fallback values instead. Values are delivered only through onNext, and this code never calls
 * onComplete.
 */
package br.com.brivomex.android.repository.device

import android.app.Application
import android.provider.Settings
import com.google.android.gms.location.LocationServices
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class DeviceRepositoryImpl(
    private val application: Application
) : DeviceRepository {

    override fun getId(): Observable<String> {
        // Emits the Android id, or an empty string if it is null. The Firebase installation id is
        // used only when reading that setting throws.
        return Observable.create<String> { observableEmitter: ObservableEmitter<String> ->
            try {
                val deviceId = Settings.Secure.getString(
                    application.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                observableEmitter.onNext(deviceId ?: "")
            } catch (exception: Throwable) {
                // Fall back to the Firebase installation id when the Android id is unavailable
                FirebaseInstallations.getInstance().id
                    .addOnSuccessListener { installationId ->
                        observableEmitter.onNext(installationId)
                    }
                    .addOnFailureListener {
                        // If the installation id lookup fails or is cancelled, an empty string is
                        // emitted, so subscribers still receive a value.
                        observableEmitter.onNext("")
                    }
                    .addOnCanceledListener {
                        observableEmitter.onNext("")
                    }
            }
        }.onErrorResumeNext { _: Throwable -> Observable.just("") }
    }

    override fun getLocation(): Observable<Pair<Double?, Double?>> {
        // Asks the fused location provider for its cached last location. A success with no
        // location, a failure and a cancellation all emit a pair of nulls.
        return Observable.create<Pair<Double?, Double?>> { observableEmitter ->
            LocationServices
                .getFusedLocationProviderClient(application)
                .lastLocation
                .addOnSuccessListener { location ->
                    observableEmitter.onNext(Pair(location?.latitude, location?.longitude))
                }
                .addOnCanceledListener {
                    observableEmitter.onNext(Pair(null, null))
                }
                .addOnFailureListener {
                    observableEmitter.onNext(Pair(null, null))
                }
        }.onErrorResumeNext { _: Throwable ->
            Observable.just(Pair<Double?, Double?>(null, null))
        }
    }
}
