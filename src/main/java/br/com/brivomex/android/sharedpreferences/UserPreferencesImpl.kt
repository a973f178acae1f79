/*
 * Maps each user setting to a fixed SharedPreferences key through the Preferences helpers, so
 * values persist across app restarts until clear() wipes them. Several accessors are aliases:
 * getUserImage reads the photo URL, while getToken, getAuthToken and setAuthToken go through the
 * access token. getUserStatus reads status and getUsername reads email. Unset strings read as
 * empty, unset ints as -1 and unset booleans as false. The membership date is the one
 * non-primitive value: it is stored as a string and parsed on every read.
 */
package br.com.brivomex.android.sharedpreferences

import android.content.SharedPreferences
import br.com.brivomex.android.util.asIsoString
import br.com.brivomex.android.util.stringToDateWithZone
import java.util.Date

class UserPreferencesImpl(sharedPreferences: SharedPreferences) : Preferences(sharedPreferences),
    UserPreferences {

    override fun getDriverLicense(): String =
        getString("cnh")

    override fun getDeepLink(): String =
        getString("deep_link")

    override fun getAccessToken(): String =
        getString("token")

    override fun getPhone(): String =
        getString("phone")

    override fun getFullName(): String =
        getString("full_name")

    override fun getUserId(): String =
        getString("user_id")

    override fun setUserCpf(value: String?) {
        putString2("cpf", value)
    }

    override fun setUserId(value: String?) {
        putString2("user_id", value)
    }

    override fun setPartialDayDialogShown(value: Boolean) {
        putBoolean2("showed_partial_dialog", value)
    }

    override fun setDeepLink(value: String?) {
        putString2("deep_link", value)
    }

    /**
     * Passing null makes SharedPreferences remove the key, so getAccessToken then returns an empty
     * string.
     */
    override fun setAccessToken(value: String?) {
        putString2("token", value)
    }

    override fun setLastShownStatus(value: String?) {
        putString2("last_status_with_feedback", value)
    }

    /**
     * Returns -1 until setLastRateVersion has run, and again after clear().
     */
    override fun getLastRateVersion(): Int =
        getInt("last_rate_version")

    /**
     * The value is stored as given, so a count of -1 can't be told apart from an unset count on
     * read.
     */
    override fun setNewBookingRequestCount(value: Int) {
        putInt2("new_booking_request_count", value)
    }

    /**
     * Reads the bio key, the same one setCpf writes. getUserCpf and setUserCpf use the separate
     * key cpf, so the two values never share storage.
     */
    override fun getCpf(): String =
        getString("bio")

    override fun setStatus(value: String?) {
        putString2("status", value)
    }

    override fun getPlayerId(): String =
        getString("player_id")

    override fun setPlayerId(value: String?) {
        putString2("player_id", value)
    }

    override fun setCpf(value: String?) {
        putString2("bio", value)
    }

    override fun isPartialDayDialogShown(): Boolean =
        getBoolean("showed_partial_dialog")

    /**
     * Also drops the access, refresh and unauth tokens, so each of their getters returns an empty
     * string afterwards.
     */
    override fun clear() {
        clearPreferences()
    }

    override fun setPartnerRequestCount(value: Int) {
        putInt2("requests_as_partner", value)
    }

    /**
     * The refresh token has its own key, apart from token, so updating either token leaves the
     * other unchanged.
     */
    override fun setRefreshToken(value: String?) {
        putString2("refresh_token", value)
    }

    override fun setChatResumed(value: Boolean) {
        putBoolean2("is_chat_resumed", value)
    }

    override fun getNewBookingRequestCount(): Int =
        getInt("new_booking_request_count")

    override fun getRefreshToken(): String =
        getString("refresh_token")

    override fun getPartnerRequestCount(): Int =
        getInt("requests_as_partner")

    override fun getStatus(): String =
        getString("status")

    override fun setLastRateVersion(value: Int) {
        putInt2("last_rate_version", value)
    }

    override fun getEmail(): String =
        getString("email")

    override fun setCarCount(value: Int) {
        putInt2("cars", value)
    }

    override fun getBirthDate(): String =
        getString("birth_date")

    override fun setFullName(value: String?) {
        putString2("full_name", value)
    }

    override fun isRateDialogPending(): Boolean =
        getBoolean("show_rate_dialog")

    override fun isSearchTooltipShown(): Boolean =
        getBoolean("showed_search_in_area_overlay")

    override fun setPhone(value: String?) {
        putString2("phone", value)
    }

    override fun setBirthDate(value: String?) {
        putString2("birth_date", value)
    }

    /**
     * A date is turned into an ISO string by asIsoString. A null date reaches putString2 as null,
     * which removes the key.
     */
    override fun setMembershipSince(value: Date?) {
        putString2("membership_since", value?.asIsoString())
    }

    /**
     * Parses the stored string on each call. When the key is absent, stringToDateWithZone receives
     * an empty string.
     */
    override fun getMembershipSince(): Date =
        stringToDateWithZone(getString("membership_since"))

    /**
     * Stored under setStatusWithFeedback, the same key isSyncPending reads; renaming the key on
     * only one side would split the flag.
     */
    override fun setSyncPending(value: Boolean) {
        putBoolean2("setStatusWithFeedback", value)
    }

    override fun setRateDialogPending(value: Boolean) {
        putBoolean2("show_rate_dialog", value)
    }

    override fun getPhotoUrl(): String =
        getString("user_image")

    /**
     * This boolean key driver_license is separate from the cnh string written by setDriverLicense;
     * neither value is derived from the other.
     */
    override fun setHasDriverLicense(value: Boolean) {
        putBoolean2("driver_license", value)
    }

    override fun setSearchTooltipShown(value: Boolean) {
        putBoolean2("showed_search_in_area_overlay", value)
    }

    override fun setDriverLicense(value: String?) {
        putString2("cnh", value)
    }

    override fun getLastShownStatus(): String =
        getString("last_status_with_feedback")

    override fun setPushEnabled(value: Boolean) {
        // The key is camelCase "temporarilyRejected", unlike most keys here. isPushEnabled reads
        // it verbatim.
        putBoolean2("temporarilyRejected", value)
    }

    override fun isChatResumed(): Boolean =
        getBoolean("is_chat_resumed")

    override fun setPhotoUrl(value: String?) {
        putString2("user_image", value)
    }

    override fun getCarCount(): Int =
        getInt("cars")

    override fun setEmail(value: String?) {
        putString2("email", value)
    }

    override fun setUserBankRegistered(value: Boolean) {
        putBoolean2("is_user_bank_registered", value)
    }

    /**
     * Returns false both when push was turned off and when setPushEnabled never ran.
     */
    override fun isPushEnabled(): Boolean =
        getBoolean("temporarilyRejected")

    override fun hasDriverLicense(): Boolean =
        getBoolean("driver_license")

    override fun hasBankAccount(): Boolean =
        getBoolean("is_user_bank_registered")

    override fun getUserCpf(): String =
        getString("cpf")

    override fun isSyncPending(): Boolean =
        getBoolean("setStatusWithFeedback")

    override fun getUserImage(): String = getPhotoUrl()

    override fun getToken(): String = getAccessToken()

    override fun getAuthToken(): String = getAccessToken()

    override fun setAuthToken(value: String?) {
        setAccessToken(value)
    }

    override fun getUserStatus(): String = getStatus()

    override fun getUsername(): String = getEmail()

    /**
     * The key is separate from token, so setting the unauthenticated token leaves getAccessToken
     * untouched, and the reverse holds too.
     */
    override fun getUnauthToken(): String = getString("unauth_token")

    override fun setUnauthToken(value: String?) {
        putString2("unauth_token", value)
    }

    /**
     * Reads email_notifications_enabled, the key that setEmailNotificationsEnabled writes; this
     * getter has no setter of its own name.
     */
    override fun isPendingMessageEnabled(): Boolean = getBoolean("email_notifications_enabled")

    override fun isTermsAccepted(): Boolean = getBoolean("terms_accepted")

    override fun setTermsAccepted(value: Boolean) {
        putBoolean2("terms_accepted", value)
    }

    override fun isBiometricEnabled(): Boolean = getBoolean("biometric_enabled")

    override fun setBiometricEnabled(value: Boolean) {
        putBoolean2("biometric_enabled", value)
    }

    override fun setEmailNotificationsEnabled(value: Boolean) {
        putBoolean2("email_notifications_enabled", value)
    }

}
