/*
 * Reply of an image upload. The url sits inside the nested links object, with errorMessage beside
 * it. Neither class has setters, so only Gson fills these fields.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericImageResponse implements Serializable {

    @SerializedName("links")
    private Links links;

    @SerializedName("errorMessage")
    private String errorMessage;

    public Links getLinks() {
        return links;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * getLinks returns null when the body has no links key, so check it before calling getUrl.
     */
    public static class Links implements Serializable {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
