/*
 * Gson-mapped holder for a Tokens object and an ErrorResponse. hasErrors judges from both fields
 * whether the response counts as failed, and the setters let code build one by hand.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultTokenResponse implements Serializable {

    @SerializedName("errorResponse")
    private ErrorResponse errorResponse;

    @SerializedName("tokens")
    private Tokens tokens;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public Tokens getTokens() {
        return tokens;
    }

    /**
     * Reports no errors only when tokens is non-null and errorResponse is null or holds a null or
     * empty error list. With tokens null it returns true even if errorResponse is null, so an
     * empty JSON object counts as failed.
     */
    public boolean hasErrors(){
        if(tokens != null){
            if(errorResponse == null || errorResponse.getErrors() == null || errorResponse.getErrors().isEmpty()){
                return false;
            }
        }
        return true;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setTokens(Tokens tokens) {
        this.tokens = tokens;
    }

    @Override
    public String toString(){

        return "DefaultTokenResponse{" +
                "tokens=" + tokens +
                ", errorResponse=" + errorResponse +
                '}';
    }
}
