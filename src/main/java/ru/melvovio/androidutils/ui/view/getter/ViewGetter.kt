package ru.melvovio.androidutils.ui.view.getter

import android.content.Context
import android.view.View

/**
 * Builds a new view on every get and configures it.
 */
class ViewGetter<V : View>(
        private val getter: (Context) -> V,
        private val configurator: ((V) -> Unit)? = null
) {

    /**
     * The configurator, when set, runs on each new view before it is returned.
     */
    fun get(context: Context): V = getter(context).also { configurator?.invoke(it) }

}
