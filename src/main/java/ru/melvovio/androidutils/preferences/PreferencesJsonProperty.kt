/*
 * Keeps a value of type T in SharedPreferences as a JSON string, converted both ways by Gson using
 * the given Type.
 */
package ru.melvovio.androidutils.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

class PreferencesJsonProperty<T : Any>(
        preferences: SharedPreferences,
        key: String,
        defaultValue: T,
        private val type: Type
) : PreferencesProperty<T>(preferences, key, defaultValue, false) {

    private val GSON = Gson()

    /**
     * A missing key reads as null, which Gson turns into null, so defaultValue is returned.
     */
    override fun readValue(container: SharedPreferences, key: String) =
            GSON.fromJson<T>(container.getString(key, null), type) ?: defaultValue

    override fun writeValue(editor: SharedPreferences.Editor, key: String, value: T) {
        editor.putString(key, GSON.toJson(value, type))
    }

}
