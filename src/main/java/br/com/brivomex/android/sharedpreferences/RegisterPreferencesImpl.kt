/*
 * Keeps the registration-completed flag and the current registration step under the keys isPartner
 * and priority. Until they are written, the flag reads false and the step reads -1.
 */
package br.com.brivomex.android.sharedpreferences

import android.content.SharedPreferences

class RegisterPreferencesImpl(sharedPreferences: SharedPreferences) :
    Preferences(sharedPreferences), RegisterPreferences {

    override fun isRegisterCompleted() = getBoolean("isPartner")

    override fun setRegisterCompleted(value: Boolean) {
        putBoolean2("isPartner", value)
    }

    override fun getRegisterStep() = getInt("priority")

    override fun setRegisterStep(value: Int) {
        putInt2("priority", value)
    }

}
