/*
 * Binds a Kotlin property to a single SharedPreferences key, so that reading the property loads
 * the stored value and assigning it writes the value back. On a read, the type of the default
 * value picks the typed getter. On a write, the runtime type of the assigned value picks the typed
 * putter.
 */
package com.beltetec.netvietalarm.ui.timer

import android.content.SharedPreferences

import androidx.core.content.edit

import com.beltetec.netvietalarm.ui.Logger

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The branch is chosen by defaultValue, not by what is stored, so the default "[]" in
        // PreferencesManager always reads through getString.
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue) as T
            is String -> preferences.getString(key, defaultValue) as T
            is Int -> preferences.getInt(key, defaultValue) as T
            is Long -> preferences.getLong(key, defaultValue) as T
            is Float -> preferences.getFloat(key, defaultValue) as T
            else -> null as T
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        Logger.printDebug("Preference setValue ====== $value")
        // A value that is not one of these five types, including null, matches no branch and
        // nothing is written.
        when (value) {
            is Boolean -> preferences.edit {
                putBoolean(key, value)
            }
            is String -> preferences.edit {
                putString(key, value)
            }
            is Int -> preferences.edit {
                putInt(key, value)
            }
            is Long -> preferences.edit {
                putLong(key, value)
            }
            is Float -> preferences.edit {
                putFloat(key, value)
            }
        }
    }
}
