/*
 * Serves app settings from Firebase Remote Config and asks the auth service about app updates.
 * Every remote-config observe method starts a fresh fetchAndActivate through
 * fetchRemoteConfigStatus, which emits one Boolean: true when the fetch succeeded, false when it
 * failed. That Boolean is then mapped through a private getter that reads one key. Flag getters
 * combine the Boolean with the flag's value and, for "<minVersion>;<enabled>" values, with a
 * minimum-version check against the built-in app version. The phone number, check-in minutes and
 * blocker URLs are read whatever the fetch result. Most observe methods replace errors with a
 * fixed fallback, but observeBookingParams and observeSmartCard pass errors on to the subscriber.
 */
package br.com.brivomex.android.repository;

import static br.com.brivomex.android.service.api.ProtocolPolicy.Protocol.HTTP;
import static br.com.brivomex.android.service.api.ProtocolPolicy.Protocol.HTTPS;
import static br.com.brivomex.android.service.api.ServiceGenerator.EnvironmentPolicy.DEFAULT;

import android.util.Log;

import br.com.brivomex.android.model.AppBlockerConfig;
import br.com.brivomex.android.model.AppVersion;
import br.com.brivomex.android.model.BookingParams;
import br.com.brivomex.android.model.SmartCard;
import br.com.brivomex.android.model.UpdateInfo;
import br.com.brivomex.android.service.api.AuthApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class AppRepositoryImpl implements AppRepository {

    private final AuthApiClient authClient;
    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Builds the auth client once; within this class it is used only by observeUpdateInfo.
     */
    public AppRepositoryImpl(ServiceGenerator serviceGenerator, FirebaseRemoteConfig remoteConfig) {

        this.authClient = serviceGenerator.createService(AuthApiClient.class, "auth", DEFAULT, new ProtocolPolicy(HTTP, HTTPS));
        this.remoteConfig = remoteConfig;
    }

    private Boolean isMeerkatEnabled(Boolean showMeerkat) throws Exception {
        return isRemoteFlagEnabled(showMeerkat, "android_is_meerkat_enabled");
    }

    private Boolean isShowRoomEnabled(Boolean showRoom) throws Exception {
        return isRemoteFlagEnabled(showRoom, "android_is_show_room_enabled");
    }

    /**
     * Compares the built-in version with the part of the remote value before ';', with dots
     * removed from both. With "1.20.0;true" the check is 1232 >= 1200, which is true. Any failure,
     * such as a non-numeric version or a null string, yields false.
     */
    private boolean isVersionSupported(String remoteflagEnabledString) {
        boolean versionSupported = false;

        try {

            // Versions are compared with the dots stripped, e.g. "1.23.2" -> 1232
            String appVersion = "1.23.2".replace(".", "");
            String remoteVersion = remoteflagEnabledString.split(";")[0].replace(".", "");

            Integer appVersionInt = Integer.valueOf(appVersion);
            Integer remoteVersionInt = Integer.valueOf(remoteVersion);

            versionSupported = appVersionInt >= remoteVersionInt;
        }
        catch (Exception ignored) { }

        return versionSupported;
    }

    /**
     * Wraps the callback-based fetch in a Single, so each subscription triggers its own fetch and
     * receives one result.
     */
    private Observable<Boolean> fetchRemoteConfigStatus() {
        return Single
            .<Boolean>create(this::fetchRemoteConfig)
            .toObservable();
    }

    /**
     * With "1.30.0;true" there are two parts, so the version check 1232 >= 1300 fails and the
     * result is false. A plain "true" makes split(";")[1] throw, so the second attempt reads the
     * whole string. A failed fetch forces false in both paths.
     */
    private Boolean isRemoteFlagEnabled(Boolean fetchRemoteConfigResult, String firebaseFlagKey) {

        // The flag is either "<minVersion>;<enabled>" or a plain boolean
        String remoteFlagEnabledString = getRemoteString(firebaseFlagKey);

        boolean isRemoteFlagEnabled = false;

        try {
            isRemoteFlagEnabled = Boolean.valueOf(remoteFlagEnabledString.split(";")[1]);
            return fetchRemoteConfigResult && isVersionSupported(remoteFlagEnabledString) && isRemoteFlagEnabled;
        }
        catch (Exception ignore) { }

        try {
            // Boolean.valueOf is true only for "true" in any letter case, so an empty or unknown
            // value leaves the flag off.
            isRemoteFlagEnabled = Boolean.valueOf(remoteFlagEnabledString);
        }
        catch (Exception e) {
            Log.w("AppRepositoryImpl", "failed to fetchRemoteConfigs()");
        }

        return fetchRemoteConfigResult && isRemoteFlagEnabled;
    }

    private String getRemoteString(String firebaseFlagKey) {
        return remoteConfig.getString(firebaseFlagKey);
    }

    /**
     * The stored JSON is parsed only when the fetch succeeded; otherwise an empty BookingParams is
     * returned. Parse errors reach the subscriber, since observeBookingParams has no fallback.
     */
    private BookingParams getBookingParams(Boolean fetchRemoteConfigResult) throws Exception {
        // The remote JSON uses '#' in place of double quotes
        return fetchRemoteConfigResult
            ? new Gson().fromJson(getRemoteString("android_booking_params").replaceAll("#", "\""), BookingParams.class)
            : new BookingParams();
    }


    /**
     * Completes the Single from the Firebase task listener. Success emits true; a failure is
     * logged and emits false, so a failed fetch reaches the maps as a value rather than an error.
     * The isDisposed check stops any emission once the subscriber has gone.
     */
    private void fetchRemoteConfig(SingleEmitter emitter) throws Exception {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(task -> {
                if (!emitter.isDisposed()) {
                    if (task.isSuccessful()) {
                        emitter.onSuccess(true);
                    } else {
                        Log.w("FirebaseDataSource", task.getException());
                        emitter.onSuccess(false);
                    }
                }
            });
    }

    private SmartCard getSmartCard(Boolean fetchRemoteConfigResult) throws Exception {
        return fetchRemoteConfigResult
                ? new Gson().fromJson(getRemoteString("android_smart_card"), SmartCard.class)
                : new SmartCard();
    }

    /**
     * Returns an empty SmartCard unless enabled is set, is true and the card's appVersion passes
     * isVersionSupported. Checking null first keeps the later !isEnabled() from unboxing null.
     */
    private SmartCard validateSmartCard(SmartCard smartCard) throws Exception {
        return smartCard.isEnabled() == null || !isVersionSupported(smartCard.getAppVersion()) || !smartCard.isEnabled()
                ? new SmartCard()
                : smartCard;
    }

    /**
     * Only the banner flag depends on the fetch result; the three URLs are read from the currently
     * active values either way.
     */
    private AppBlockerConfig getAppBlockerConfig(Boolean fetchRemoteConfigResult) throws Exception {
        return new AppBlockerConfig(
                isRemoteFlagEnabled(fetchRemoteConfigResult, "should_show_freezing_banner"),
                getRemoteString("freeze_user_url"),
                getRemoteString("freeze_partner_url"),
                getRemoteString("freeze_partnership_url")
        );
    }

    /**
     * Ignores the fetch result. A missing or non-numeric value makes parseLong throw, and
     * observeCheckinButtonMinutes turns that into 0.
     */
    private Long getCheckinButtonMinutes(Boolean fetchRemoteConfigResult) throws Exception {
        return Long.parseLong(getRemoteString("minutes_to_show_button_before_checkin"));
    }

    private String getCustomerServicePhone(Boolean fetchRemoteConfigResult) throws Exception {
        return getRemoteString("android_customer_service_phone");
    }

    @Override
    public Observable<String> observeCustomerServicePhone() {
        return fetchRemoteConfigStatus()
                .map(this::getCustomerServicePhone)
                .onErrorResumeNext(Observable.just(""));
    }

    @Override
    public Observable<Boolean> observeShowRoomEnabled() {
        return fetchRemoteConfigStatus()
            .map(this::isShowRoomEnabled)
            .onErrorResumeNext(Observable.just(false));
    }

    @Override
    public Observable<BookingParams> observeBookingParams() {
        return fetchRemoteConfigStatus()
            .map(this::getBookingParams);
    }

    @Override
    public Observable<AppBlockerConfig> observeAppBlockerConfig() {
        return fetchRemoteConfigStatus()
            .map(this::getAppBlockerConfig)
            .onErrorResumeNext(Observable.just(new AppBlockerConfig(false, null, null, null)));
    }

    @Override
    public Observable<SmartCard> observeSmartCard() {
        return fetchRemoteConfigStatus()
                .map(this::getSmartCard)
                .map(this::validateSmartCard);
    }

    @Override
    public Observable<UpdateInfo> observeUpdateInfo(AppVersion appVersion) {
        // Goes straight to the auth service without touching remote config.
        return authClient.checkVersion(appVersion);
    }

    @Override
    public Observable<Long> observeCheckinButtonMinutes() {
        return fetchRemoteConfigStatus()
                .map(this::getCheckinButtonMinutes)
                .onErrorResumeNext(Observable.just(0L));
    }

    @Override
    public Observable<Boolean> observeMeerkatEnabled() {
        return fetchRemoteConfigStatus()
            .map(this::isMeerkatEnabled)
            .onErrorResumeNext(Observable.just(false));
    }
}
