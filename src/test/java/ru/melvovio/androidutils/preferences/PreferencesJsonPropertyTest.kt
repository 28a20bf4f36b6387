/*
 * Checks that a JSON-backed preference delegate returns its default before anything is stored and
 * reads back an object once it is assigned.
 */
package ru.melvovio.androidutils.preferences

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesJsonPropertyTest {

    data class Settings(val name: String, val size: Int)

    private val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("test", Context.MODE_PRIVATE)

    private var settings by PreferencesJsonProperty(preferences, "settings", Settings("default", 1), Settings::class.java)

    @Test
    fun storesObjectAsJsonAndFallsBackToDefault() {
        assertEquals(Settings("default", 1), settings)
        settings = Settings("big", 42)
        assertEquals(Settings("big", 42), settings)
        /**
         * Built with a different default and the same key, so only the stored JSON can yield big
         * and 42.
         */
        val reread by PreferencesJsonProperty(preferences, "settings", Settings("other", 0), Settings::class.java)
        assertEquals(Settings("big", 42), reread)
    }
}
