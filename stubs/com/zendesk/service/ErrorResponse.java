// Stand-in for the Zendesk SDK's ErrorResponse (com.zendesk:support, not served here).
package com.zendesk.service;

public class ErrorResponse {
    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
