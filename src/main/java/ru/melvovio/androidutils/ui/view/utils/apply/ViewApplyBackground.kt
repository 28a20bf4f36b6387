/*
 * Sets a view's background from a drawable, a color int or a getter resolved with the view's own
 * context, returning the view for chaining.
 */
package ru.melvovio.androidutils.ui.view.utils.apply

import android.graphics.drawable.Drawable
import android.view.View
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.DrawableGetter

fun <V : View> V.applyBackground(
    background: Drawable?
) = apply {
    setBackground(background)
}

fun <V : View> V.applyBackground(
    color: Int?
) = apply {
    // A null color, including one that comes from a null ColorGetter, leaves the background as it
    // is, while a null drawable clears it.
    if (color != null) {
        setBackgroundColor(color)
    }
}

fun <V : View> V.applyBackground(
    background: DrawableGetter?
) = applyBackground(background?.get(context))

fun <V : View> V.applyBackground(
    color: ColorGetter?
) = applyBackground(color?.get(context))
