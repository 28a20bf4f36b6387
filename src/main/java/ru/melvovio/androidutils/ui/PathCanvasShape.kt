/*
 * Wraps a Path so it can clip a canvas or be drawn on it with a given paint.
 */
package ru.melvovio.androidutils.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class PathCanvasShape(
        private val path: Path
) : CanvasShape {

    override fun clip(canvas: Canvas) {
        // The path is held by reference, so later edits to it change what is clipped.
        canvas.clipPath(path)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

}
