/*
 * Sends user properties in the background and returns nothing to the caller. The device id and
 * location are zipped into one UserProperties object, which is posted through
 * UserPropertiesService on the io scheduler. Errors are swallowed, and the Disposable from
 * subscribe is dropped, so a call cannot be cancelled or observed.
 */
package br.com.brivomex.android.repository.userProperties

import android.util.Log
import br.com.brivomex.android.model.Trigger
import br.com.brivomex.android.model.UserProperties
import br.com.brivomex.android.repository.device.DeviceRepository
import br.com.brivomex.android.service.UserPropertiesService
import br.com.brivomex.android.sharedpreferences.UserPreferences
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserPropertiesRepositoryImpl(
    private val userPreferences: UserPreferences,
    private val deviceRepository: DeviceRepository,
    private val userPropertiesService: UserPropertiesService
) : UserPropertiesRepository {
    override fun sendUserProperties(
        trigger: Trigger,
        extra: String?,
        extraValue: String?
    ) {
        // Zip pairs the first id with the first location, so nothing is sent if either source
        // completes without emitting. Null latitude or longitude passes through unchanged.
        Observable.zip(
            deviceRepository.getId(),
            deviceRepository.getLocation(),
            BiFunction<String, Pair<Double?, Double?>, UserProperties> { id, latLng ->
                UserProperties(userPreferences.userId, id, trigger, latLng.first, latLng.second, extra, extraValue
                )
            })
            .observeOn(Schedulers.io())
            .flatMap {
                userPropertiesService.sendUserProperties(
                    it
                )
            }
            .onErrorResumeNext { _: Throwable -> Observable.just(Unit) }
            .subscribe(Consumer {
                Log.d(
                    "SendUserProperties",
                    "success"
                )
            },
                Consumer {
                    Log.d(
                        "SendUserProperties",
                        "error"
                    )
                })
    }
}
