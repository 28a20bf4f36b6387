/*
 * Ripple shape for the oval bounded by the given rectangle. The reused path is rebuilt from the
 * rectangle on every clip, so later changes to the rectangle are picked up.
 */
package ru.melvovio.androidutils.ui.ripple

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import ru.melvovio.androidutils.ui.utils.drawing.initAsOval

class RippleDrawerOvalShapeInfo(
    private val ovalRect: RectF
) : RippleDrawerShapeInfo {

    private val ovalPath = Path()

    override fun clip(canvas: Canvas) {
        ovalPath.initAsOval(ovalRect)
        canvas.clipPath(ovalPath)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawOval(ovalRect, paint)
    }

}
