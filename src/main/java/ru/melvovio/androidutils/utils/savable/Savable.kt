package ru.melvovio.androidutils.utils.savable

import android.os.Bundle
import com.google.gson.Gson

/**
 * A state that is saved to a Bundle as JSON and read back by its class.
 */
interface Savable {

    /**
     * Stores Gson's JSON of this object's fields; reading it back needs the same concrete class.
     */
    fun saveInstanceState(bundle: Bundle, key: String) =
            bundle.putString(key, GSON.toJson(this))

    companion object {

        private val GSON = Gson()

        fun <T : Savable> restoreFromBundle(bundle: Bundle, key: String, clazz: Class<T>): T =
                GSON.fromJson(bundle.getString(key), clazz)

    }

}
