/*
 * Supplies the px-to-dp factor for a context from display density and ScaleManager's scale factor,
 * through a MutableGetter held in a singleton. The conversion functions read it via getPxDpFactor,
 * and ScaleManager is given a callback that calls clear on that getter.
 */
package ru.melvovio.androidutils.context_getters.dp_px

import android.content.Context
import ru.melvovio.androidutils.ui.utils.ScaleManager
import ru.melvovio.jutils.getter.MutableGetter
import ru.melvovio.jutils.takeIfPositive

object DpPxUtils {

    // 160 dpi is the baseline density at which one dp equals one px
    private var pxDpFactor = MutableGetter<Context, Float> { context ->
        takeIfPositive(context.resources.displayMetrics.densityDpi * ScaleManager.scaleFactor)
            ?.let { densityDpi -> 160 / densityDpi }
            ?: 0f
    }

    init {
        // This runs once, on first access to the object, which registers the callback before any
        // factor is read.
        ScaleManager.attach {
            pxDpFactor.clear()
        }
    }

    fun getPxDpFactor(context: Context): Float =
        pxDpFactor.get(context)

}
