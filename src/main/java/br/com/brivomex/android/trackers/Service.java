/*
 * Lists the backend services the app reports errors against; each constant carries a readable
 * label.
 */
package br.com.brivomex.android.trackers;

public enum Service {
    USER_SERVICE("user service"),
    USER_QUERY("user query"),
    CAR_SERVICE("car service"),
    CAR_QUERY("car query"),
    CAR_MATCH("car match"),
    PRICE_SUGGESTION("price suggestion"),
    FIPE("FIPE"), IMAGE_SERVICE("image service"), GEOCODE_SERVICE("geocode service"),
    BOOKING_SERVICE("booking service"), BOOKING_QUERY("booking_query"),
    PAYMENT_WEB("payment_web");

    /**
     * Read directly by BackendErrorType.describe, so changing a label changes the reported error
     * text.
     */
    public String service;

    Service(String service) {
        this.service = service;
    }
}
