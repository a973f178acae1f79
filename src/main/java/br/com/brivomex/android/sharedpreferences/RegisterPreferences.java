/*
 * Persists whether registration has finished and which numbered step the user last reached.
 */
package br.com.brivomex.android.sharedpreferences;

public interface RegisterPreferences {

    boolean isRegisterCompleted();

    void setRegisterCompleted(boolean completed);

    int getRegisterStep();

    void setRegisterStep(int step);

}
