/*
 * Error type for a rejected form field; a fieldName of email describes itself as "campo inválido:
 * email".
 */
package br.com.brivomex.android.trackers.events.error;

public class FieldValidationErrorType implements ErrorType {

    private String fieldName;

    public FieldValidationErrorType(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String describe() {
        return "campo inválido: " + fieldName;
    }
}
