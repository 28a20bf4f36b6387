/*
 * clip confines ripple circles to the shape, and draw fills it for the background and shadow.
 */
package ru.melvovio.androidutils.ui.ripple

import android.graphics.Canvas
import android.graphics.Paint

interface RippleDrawerShapeInfo {

    fun clip(canvas: Canvas)

    fun draw(canvas: Canvas, paint: Paint)

}
