/*
 * Wraps a drawing lambda so that shadow drawers can paint any shape with their own paint.
 */
package ru.melvovio.androidutils.ui.utils.shadow.drawer

import android.graphics.Canvas
import android.graphics.Paint

open class ShadowDrawerShape(
    private val drawer: (Canvas, Paint) -> Unit
) {

    fun draw(canvas: Canvas, paint: Paint) {
        drawer.invoke(canvas, paint)
    }

}
