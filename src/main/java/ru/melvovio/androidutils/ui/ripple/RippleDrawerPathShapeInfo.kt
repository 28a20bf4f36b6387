/*
 * Ripple shape backed by an arbitrary path, which serves both as the clip region and as the filled
 * area.
 */
package ru.melvovio.androidutils.ui.ripple

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class RippleDrawerPathShapeInfo(
    private val path: Path
) : RippleDrawerShapeInfo {

    override fun clip(canvas: Canvas) {
        canvas.clipPath(path)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

}
