package br.com.brivomex.android.sharedpreferences

import android.content.SharedPreferences
import br.com.brivomex.android.util.asIsoString
import br.com.brivomex.android.util.stringToDateWithZone
import java.util.Date

class UserPreferencesImpl(sharedPreferences: SharedPreferences) : Preferences(sharedPreferences),
    UserPreferences {

    /**
     * The key strings below are persisted. Changing any of them, including the camelCase ones,
     * makes existing installs read defaults.
     */
    override val cnh: String
        get() = getString("cnh")

    override val deepLink: String
        get() = getString("deep_link")

    override val token: String
        get() = getString("token")

    override val phone: String
        get() = getString("phone")

    override val fullName: String
        get() = getString("full_name")

    override val userId: String
        get() = getString("user_id")

    override fun setCpf(value: String?) {
        putString2("cpf", value)
    }

    override fun setUserId(value: String?) {
        putString2("user_id", value)
    }

    override fun setShowedPartialDialog(value: Boolean) {
        putBoolean2("showed_partial_dialog", value)
    }

    override fun setDeepLink(value: String?) {
        putString2("deep_link", value)
    }

    override fun setToken(value: String?) {
        putString2("token", value)
    }

    override fun setLastStatusWithFeedback(value: String?) {
        putString2("last_status_with_feedback", value)
    }

    /**
     * Returns -1 when unset, like the other Int getters here.
     */
    override val lastRateVersion: Int
        get() = getInt("last_rate_version")

    override fun setNewBookingRequestCount(value: Int) {
        putInt2("new_booking_request_count", value)
    }

    override val bio: String
        get() = getString("bio")

    override fun setStatus(value: String?) {
        putString2("status", value)
    }

    override val playerId: String
        get() = getString("player_id")

    override fun setPlayerId(value: String?) {
        putString2("player_id", value)
    }

    override fun setBio(value: String?) {
        putString2("bio", value)
    }

    override val showedPartialDialog: Boolean
        get() = getBoolean("showed_partial_dialog")

    /**
     * Wipes every stored value in this file, including token and refresh_token.
     */
    override fun clear() {
        clearPreferences()
    }

    override fun setRequestsAsPartner(value: Int) {
        putInt2("requests_as_partner", value)
    }

    override fun setRefreshToken(value: String?) {
        putString2("refresh_token", value)
    }

    override fun setChatResumed(value: Boolean) {
        putBoolean2("is_chat_resumed", value)
    }

    override val newBookingRequestCount: Int
        get() = getInt("new_booking_request_count")

    override val refreshToken: String
        get() = getString("refresh_token")

    override val requestsAsPartner: Int
        get() = getInt("requests_as_partner")

    override val status: String
        get() = getString("status")

    override fun setLastRateVersion(value: Int) {
        putInt2("last_rate_version", value)
    }

    override val email: String
        get() = getString("email")

    override fun setCars(value: Int) {
        putInt2("cars", value)
    }

    override val birthDate: String
        get() = getString("birth_date")

    override fun setFullName(value: String?) {
        putString2("full_name", value)
    }

    override val showRateDialog: Boolean
        get() = getBoolean("show_rate_dialog")

    override val showedSearchInAreaOverlay: Boolean
        get() = getBoolean("showed_search_in_area_overlay")

    override fun setPhone(value: String?) {
        putString2("phone", value)
    }

    override fun setBirthDate(value: String?) {
        putString2("birth_date", value)
    }

    override fun setMembershipSince(value: Date?) {
        // Stored as an ISO string. A null removes the key, so the getter then passes "" to
        // stringToDateWithZone.
        putString2("membership_since", value?.let { asIsoString(it) })
    }

    override val membershipSince: Date
        get() = stringToDateWithZone(getString("membership_since"))

    override fun setStatusWithFeedbackSet(value: Boolean) {
        // The key is "setStatusWithFeedback". The getter must read the same string.
        putBoolean2("setStatusWithFeedback", value)
    }

    override fun setShowRateDialog(value: Boolean) {
        putBoolean2("show_rate_dialog", value)
    }

    override val userImage: String
        get() = getString("user_image")

    override fun setDriverLicense(value: Boolean) {
        putBoolean2("driver_license", value)
    }

    override fun setShowedSearchInAreaOverlay(value: Boolean) {
        putBoolean2("showed_search_in_area_overlay", value)
    }

    override fun setCnh(value: String?) {
        putString2("cnh", value)
    }

    override val lastStatusWithFeedback: String
        get() = getString("last_status_with_feedback")

    override fun setTemporarilyRejected(value: Boolean) {
        // The key is camelCase "temporarilyRejected", unlike most keys here. isTemporarilyRejected
        // reads it verbatim.
        putBoolean2("temporarilyRejected", value)
    }

    override val isChatResumed: Boolean
        get() = getBoolean("is_chat_resumed")

    override fun setUserImage(value: String?) {
        putString2("user_image", value)
    }

    override val cars: Int
        get() = getInt("cars")

    override fun setEmail(value: String?) {
        putString2("email", value)
    }

    override fun setUserBankRegistered(value: Boolean) {
        putBoolean2("is_user_bank_registered", value)
    }

    override val isTemporarilyRejected: Boolean
        get() = getBoolean("temporarilyRejected")

    override val driverLicense: Boolean
        get() = getBoolean("driver_license")

    override val isUserBankRegistered: Boolean
        get() = getBoolean("is_user_bank_registered")

    override val cpf: String
        get() = getString("cpf")

    override val statusWithFeedbackSet: Boolean
        get() = getBoolean("setStatusWithFeedback")

}
