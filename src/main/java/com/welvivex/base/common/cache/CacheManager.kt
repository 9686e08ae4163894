/*
 * Wraps Android SharedPreferences, addressed by file name, for typed writes, reads, removal, key
 * listing and change listeners. Each method opens the named private preferences file again through
 * the injected Context, so related calls must pass the same file name. The class keeps no other
 * state. Writes and reads pick the typed put or get method from the runtime type of the value or
 * default. Long, String, Int, Boolean and Float are accepted, and anything else throws
 * IllegalArgumentException. Listeners added with subscribeToChanges are removed by passing the
 * same file name and listener to unsubscribeFromChanges.
 */
package com.welvivex.base.common.cache

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import javax.inject.Inject

class CacheManager @Inject constructor(private val context: Context) {
    /**
     * Queues the write with apply, so the method returns before the value reaches disk. A null
     * value matches no branch and throws.
     */
    fun <T> writeToPreference(preferencesFileName: String, key: String, value: T) {
        val editor = context.getSharedPreferences(preferencesFileName, MODE_PRIVATE).edit()

        // Each put returns the same Editor, so the when expression yields the editor that apply is
        // called on.
        when (value) {
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }.apply()
    }

    /**
     * Uses the same type dispatch as writeToPreference, but calls commit, which blocks until
     * written and returns whether the write succeeded.
     */
    fun <T> writeToPreferenceSync(preferencesFileName: String, key: String, value: T): Boolean {
        val editor = context.getSharedPreferences(preferencesFileName, MODE_PRIVATE).edit()

        return when (value) {
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }.commit()
    }

    /**
     * The runtime type of defaultValue selects the getter, so it must match the stored value's type. A null
     * default throws IllegalArgumentException.
     */
    fun <U> readFromPreference(preferencesFileName: String, key: String, defaultValue: U): U {
        val sharedPreferences = context.getSharedPreferences(preferencesFileName, MODE_PRIVATE)
        // If the key holds a value of another type, the typed getter throws ClassCastException
        // instead of returning the default.
        val res: Any? = when (defaultValue) {
            is Long -> sharedPreferences.getLong(key, defaultValue)
            is String -> sharedPreferences.getString(key, defaultValue)
            is Int -> sharedPreferences.getInt(key, defaultValue)
            is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
            is Float -> sharedPreferences.getFloat(key, defaultValue)
            else -> throw IllegalArgumentException("This type can't get from Preferences")
        }
        // Each branch yields the same type as defaultValue, so this cast holds.
        @Suppress("UNCHECKED_CAST")
        return res as U
    }

    /**
     * Returns the keys of every entry in the file, or an empty list when the file holds none.
     */
    fun readAllKeys(preferencesFileName: String) =
        context.getSharedPreferences(preferencesFileName, MODE_PRIVATE).all.keys.toList()

    fun contains(preferencesFileName: String, key: String) =
        context.getSharedPreferences(preferencesFileName, MODE_PRIVATE).contains(key)

    /**
     * Removal is also queued with apply and is not on disk when this returns.
     */
    fun removeFromPreference(preferencesFileName: String, key: String) {
        context.getSharedPreferences(preferencesFileName, MODE_PRIVATE).edit()
            .remove(key).apply()
    }

    /**
     * SharedPreferences holds listeners by weak reference, so the caller must keep its own
     * reference for callbacks to keep arriving.
     */
    fun subscribeToChanges(
        preferencesFileName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        context.getSharedPreferences(preferencesFileName, MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(listener)
    }

    fun unsubscribeFromChanges(
        preferencesFileName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        context.getSharedPreferences(preferencesFileName, MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(listener)
    }
}
