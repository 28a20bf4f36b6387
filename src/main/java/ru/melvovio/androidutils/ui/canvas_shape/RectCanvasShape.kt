package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import ru.melvovio.androidutils.ui.CanvasShape
import ru.melvovio.androidutils.ui.ripple.RippleDrawerShapeInfo
import ru.melvovio.jutils.producer.Producer

/**
 * A rect to clip to and draw; invalidate rebuilds what a subclass derives from rect.
 */
open class RectCanvasShape(
    val rect: RectF
) : CanvasShape, RippleDrawerShapeInfo {

    /**
     * Follows the bounds producer: each new bounds become rect, then the shape is invalidated.
     */
    constructor(boundsProducer: Producer<RectF>) : this(RectF()) {
        // rect is changed in place, so anything holding this rect sees the new bounds. invalidate
        // then rebuilds derived state.
        boundsProducer.attach { bounds ->
            rect.set(bounds)
            invalidate()
        }
    }

    /**
     * A plain rect is drawn straight from rect, so nothing is derived here.
     */
    open fun invalidate() = Unit

    override fun clip(canvas: Canvas) {
        canvas.clipRect(rect)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawRect(rect, paint)
    }

}
