package ru.melvovio.androidutils.preferences

import android.content.SharedPreferences
import ru.melvovio.jutils.helpers.Box
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate kept in preferences under key. With cacheValue the value read or written last
 * is kept in memory; without it every read goes to the preferences.
 */
abstract class PreferencesProperty<T>(
        private val preferences: SharedPreferences,
        private val key: String,
        protected val defaultValue: T,
        private val cacheValue: Boolean
) : ReadWriteProperty<Any?, T> {

    /**
     * A Box makes a cached null count as a hit, since T may be nullable.
     */
    private var cached: Box<T>? = null

    /**
     * The lock keeps a read and a write on one delegate from interleaving.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = synchronized(this) {
        cached?.let { return it.value }
        // The value is cached only when cacheValue is set.
        readValue(preferences, key).also { if (cacheValue) cached = Box(it) }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = synchronized(this) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().also { writeValue(it, key, value) }.apply()
        if (cacheValue) cached = Box(value)
    }

    protected abstract fun readValue(container: SharedPreferences, key: String): T

    protected abstract fun writeValue(editor: SharedPreferences.Editor, key: String, value: T)

}
