/*
 * Wraps one SharedPreferences instance in typed put and get helpers, which subclasses call with
 * their own keys. Each write goes through edit() and apply() inside runCatching, so an exception
 * thrown while editing is logged under the tag UserPrefs and not rethrown.
 */
package br.com.brivomex.android.sharedpreferences

import android.content.SharedPreferences
import android.util.Log

/**
 * Base for SharedPreferences-backed stores: failed reads fall back to defaults, failed writes are logged.
 */
abstract class Preferences(private val sharedPrefs: SharedPreferences) {

    protected fun putString2(key: String, value: String?) {
        runCatching {
            sharedPrefs.edit().putString(key, value).apply()
        }.onFailure {
            Log.e("UserPrefs", "error setString()")
        }
    }

    /**
     * If the key holds a non-string value, getString throws ClassCastException, and the caller
     * gets an empty string instead.
     */
    protected fun getString(key: String): String {
        return runCatching {
            sharedPrefs.getString(key, "") ?: ""
        }.getOrDefault("")
    }

    /**
     * A null value is stored as -1, which is also getInt's default, so a null write and a key
     * never written read back the same.
     */
    protected fun putInt2(key: String, value: Int?) {
        runCatching {
            sharedPrefs.edit().putInt(key, value ?: -1).apply()
        }.onFailure {
            Log.e("UserPrefs", "error setInt()")
        }
    }

    protected fun getInt(key: String): Int {
        return runCatching {
            sharedPrefs.getInt(key, -1)
        }.getOrDefault(-1)
    }

    protected fun putBoolean2(key: String, value: Boolean?) {
        runCatching {
            sharedPrefs.edit().putBoolean(key, value ?: false).apply()
        }.onFailure {
            Log.e("UserPrefs", "error setBoolean()")
        }
    }

    protected fun getBoolean(key: String): Boolean {
        return runCatching {
            sharedPrefs.getBoolean(key, false)
        }.getOrDefault(false)
    }

    /**
     * Removes every key in the underlying file, including keys written by any other subclass that
     * shares it.
     */
    protected fun clearPreferences() {
        runCatching {
            sharedPrefs.edit().clear().apply()
        }
            .onFailure {
                Log.e("UserPrefs", "error clear()")
            }
    }
}
