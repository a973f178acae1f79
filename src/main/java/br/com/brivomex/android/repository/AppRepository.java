/*
 * Contract for app-wide settings. Each method returns an Observable with one remote-config
 * setting, except observeUpdateInfo, which returns the auth service's UpdateInfo for the given
 * AppVersion.
 */
package br.com.brivomex.android.repository;

import br.com.brivomex.android.model.AppBlockerConfig;
import br.com.brivomex.android.model.AppVersion;
import br.com.brivomex.android.model.BookingParams;
import br.com.brivomex.android.model.SmartCard;
import br.com.brivomex.android.model.UpdateInfo;

import io.reactivex.Observable;

public interface AppRepository {
    Observable<String> observeCustomerServicePhone();


    Observable<Boolean> observeShowRoomEnabled();

    Observable<BookingParams> observeBookingParams();

    Observable<AppBlockerConfig> observeAppBlockerConfig();

    Observable<SmartCard> observeSmartCard();

    Observable<UpdateInfo> observeUpdateInfo(AppVersion appVersion);

    Observable<Long> observeCheckinButtonMinutes();

    Observable<Boolean> observeMeerkatEnabled();
}
