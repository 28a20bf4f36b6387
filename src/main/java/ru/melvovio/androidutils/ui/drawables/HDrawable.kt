/*
 * Base for drawables that draw in local coordinates. draw(Canvas) moves the canvas to the bounds'
 * top-left inside doInState, then passes the width and height to the subclass. Opacity comes from
 * drawableOpacity.
 */
package ru.melvovio.androidutils.ui.drawables

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import ru.melvovio.androidutils.ui.utils.drawing.doInState

/**
 * A Drawable that draws from (0, 0) to (width, height) of its bounds.
 */
abstract class HDrawable : Drawable() {

    abstract val drawableOpacity: DrawableOpacity

    abstract fun draw(canvas: Canvas, width: Float, height: Float)

    override fun draw(canvas: Canvas) = canvas.doInState {
        translate(bounds.left.toFloat(), bounds.top.toFloat())
        draw(this, bounds.width().toFloat(), bounds.height().toFloat())
    }

    override fun getOpacity() = drawableOpacity.pixelFormat

}
