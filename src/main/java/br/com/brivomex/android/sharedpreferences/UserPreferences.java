/*
 * Stores per-user state behind an interface. It covers identity and contact fields, session
 * tokens, counters for requests and cars, and flags for dialogs, tooltips, push, biometrics and
 * pending sync. Most values come as a getter and setter pair. Some are only read, and some are
 * written and read through methods with different names. clear() is the only method that acts on
 * all state at once.
 */
package br.com.brivomex.android.sharedpreferences;

import java.util.Date;

public interface UserPreferences {

    boolean hasDriverLicense();

    void setHasDriverLicense(boolean hasDriverLicense);

    String getStatus();

    String getEmail();

    void setEmail(String email);

    void setStatus(String status);

    /**
     * Counts booking-request notifications received; the partner requests list resets it to 0.
     */
    int getNewBookingRequestCount();

    void setNewBookingRequestCount(int newBookingRequestCount);

    String getBirthDate();

    void setBirthDate(String birthDate);

    String getCpf();

    void setCpf(String cpf);

    String getDeepLink();

    void setDeepLink(String deepLink);

    String getPhotoUrl();

    void setPhotoUrl(String photoUrl);

    /**
     * The refresh token is held apart from the access token and has its own getter and setter.
     */
    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    int getPartnerRequestCount();

    void setPartnerRequestCount(int partnerRequestCount);

    boolean isChatResumed();

    void setChatResumed(boolean resumed);

    boolean isTermsAccepted();

    void setTermsAccepted(boolean accepted);

    void setPushEnabled(boolean enable);

    boolean isPushEnabled();

    /**
     * This is declared alongside getCpf and setCpf. The interface does not say whether the two
     * pairs share storage.
     */
    String getUserCpf();

    void setUserCpf(String userCpf);

    /**
     * Access and refresh tokens are distinct values, each with its own setter. getAuthToken,
     * setAuthToken and getToken use the same slot as the access token.
     */
    String getAccessToken();

    void setAccessToken(String accessToken);

    String getPhone();

    void setPhone(String phone);

    String getPlayerId();

    void setPlayerId(String playerId);

    String getFullName();

    void setFullName(String fullName);

    /**
     * Removes stored values in a single call. Which values it removes is decided by the
     * implementation.
     */
    void clear();

    void setLastRateVersion(int lastRateVersion);

    int getLastRateVersion();

    int getCarCount();

    void setCarCount(int carCount);

    boolean isPartialDayDialogShown();

    void setPartialDayDialogShown(boolean shown);

    /**
     * Membership start is stored as a Date rather than a string, unlike getBirthDate.
     */
    void setMembershipSince(Date membershipSince);

    Date getMembershipSince();

    void setSyncPending(boolean pending);

    boolean isSyncPending();

    void setBiometricEnabled(boolean enabled);

    boolean isBiometricEnabled();

    String getLastShownStatus();

    void setLastShownStatus(String status);

    boolean isRateDialogPending();

    void setRateDialogPending(boolean pending);

    String getDriverLicense();

    void setDriverLicense(String driverLicense);

    String getUserId();

    void setUserId(String userId);

    /**
     * Read back through isPendingMessageEnabled.
     */
    void setEmailNotificationsEnabled(boolean enabled);

    /**
     * getUserImage, getUserStatus and getUsername have no setter of their own in this interface.
     */
    String getUserImage();

    String getToken();

    String getAuthToken();

    void setAuthToken(String authToken);

    String getUnauthToken();

    void setUnauthToken(String unauthToken);

    /**
     * This sits next to getStatus and setStatus. The interface does not tie the two getters to the
     * same value.
     */
    String getUserStatus();

    String getUsername();

    /**
     * Written through setUserBankRegistered, not through a setter of the same name.
     */
    boolean hasBankAccount();

    void setUserBankRegistered(boolean registered);

    boolean isPendingMessageEnabled();

    boolean isSearchTooltipShown();

    void setSearchTooltipShown(boolean shown);
}
