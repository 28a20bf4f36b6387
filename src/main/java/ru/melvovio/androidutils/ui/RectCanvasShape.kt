/*
 * Wraps an integer Rect so it can clip a canvas or be drawn on it with a given paint.
 */
package ru.melvovio.androidutils.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class RectCanvasShape(
        private val rect: Rect
) : CanvasShape {

    override fun clip(canvas: Canvas) {
        canvas.clipRect(rect)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawRect(rect, paint)
    }

}
