/*
 * A layer wraps one view; its lifecycle hooks default to no-ops and it stays opaque unless
 * overridden.
 */
package ru.melvovio.androidutils.ui.view.layer

import android.view.View

interface Layer {

    val view: View

    fun onCreate() = Unit

    fun onDestroy() = Unit

    fun isTransparent(): Boolean = false

}
