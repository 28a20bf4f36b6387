/*
 * Ripple shape for a float rectangle, which serves both as the clip region and as the area filled
 * with the paint.
 */
package ru.melvovio.androidutils.ui.ripple

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RippleDrawerRectFShapeInfo(
    private val rect: RectF
) : RippleDrawerShapeInfo {

    override fun clip(canvas: Canvas) {
        canvas.clipRect(rect)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawRect(rect, paint)
    }

}
