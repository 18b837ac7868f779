/*
 * Stores string, int and boolean settings in one private SharedPreferences file, and reads an
 * absent key as a fixed default.
 */
package com.elmedor.utils.helper

import android.content.Context
import android.content.SharedPreferences

class DataStorage(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        return prefs.getString(key, "")
    }

    fun saveString(key: String, value: String) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putString(key, value).apply()
    }

    /**
     * An absent key reads as 0, so a stored 0 and no value at all look the same to callers.
     */
    fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun saveInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val PREFS_NAME = "galrilor_prefs"
    }
}
