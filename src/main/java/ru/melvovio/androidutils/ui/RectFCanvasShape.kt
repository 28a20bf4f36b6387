/*
 * Wraps a float-coordinate RectF so it can clip a canvas or be drawn on it with a given paint.
 */
package ru.melvovio.androidutils.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RectFCanvasShape(
        private val rect: RectF
) : CanvasShape {

    override fun clip(canvas: Canvas) {
        canvas.clipRect(rect)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawRect(rect, paint)
    }

}
