// Stand-in for the Places SDK's FindAutocompletePredictionsRequest (places, not served here).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/**
 * Holds only the country and query; the session token, and the SDK request's location bias,
 * restriction and type filters, have no place here.
 */
public class FindAutocompletePredictionsRequest {
    private final String country;
    private final String query;

    private FindAutocompletePredictionsRequest(Builder builder) {
        country = builder.country;
        query = builder.query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCountry() {
        return country;
    }

    public String getQuery() {
        return query;
    }

    public static class Builder {
        private String country;
        private String query;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        /** Ignored: the stand-in has no billing sessions. */
        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
