// Stand-in for Fast Android Networking's ANError (android-networking, not served here).
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorDetail;

    /** errorCode is the HTTP status (0 without an answer), errorBody the answer's body if any. */
    public ANError(String errorDetail, int errorCode, String errorBody, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " " + errorCode : "") + (errorBody != null ? ": " + errorBody : ""), cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
